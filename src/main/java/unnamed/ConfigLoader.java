package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigLoader {
   public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
   private final AtomicBoolean requestInFlight = new AtomicBoolean(false);
   private final AtomicBoolean configLoaded = new AtomicBoolean(false);
   private final List<KeyListener> pendingListeners = new CopyOnWriteArrayList<>();
   private String selectedKey = null;
   private final Set<String> validKeys = new CopyOnWriteArraySet<>();

   private void getPackageNames(ConfigModel2 model) {
      long startTime = System.currentTimeMillis();
      validKeys.clear();
      List<String> apps = model.validKeys;
      if (apps != null && apps.size() > 0) {
         for(String pkg : model.validKeys) {
            if (AppUtils4.isAppInstalled(AppSdkManager.getApp(), pkg)) {
               validKeys.add(pkg);
            }
         }
      }

      if (AppSdkManager.isDebugMode()) {
         LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(validKeys));
      }

      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   private void filterKey(Context context, ConfigModel2 model, ConfigRequester requester, VolleyError error) {
      long startTime = System.currentTimeMillis();
      String token = selectedKey;
      LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
      finishLoad(selectedKey, context, model, requester);
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   private void finishLoad(String token, Context context, ConfigModel2 model, ConfigRequester requester) {
      long startTime = System.currentTimeMillis();
      configLoaded.set(true);
      notifyListeners(token);
      checkRequest(context, model, requester);
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void loadCertPath(Context context, ConfigModel2 model, ConfigRequester requester) {
      long startTime = System.currentTimeMillis();
      List<String> packageNames = loadKeys(model);

      if (AppSdkManager.isDebugMode()) {
         LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(packageNames));
      }

      if (packageNames != null && packageNames.size() > 0) {
         configureProvider(context, packageNames, requester, StringDecoder.decode(new byte[]{}, new byte[]{}), (Response.Listener<JSONObject>)null, (Response.ErrorListener)null);
      }

      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   private void UpdateState(Context context, ConfigModel2 model, ConfigRequester requester, JSONObject response) {
      long startTime = System.currentTimeMillis();
      String token = selectedKey;
      LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
      finishLoad(selectedKey, context, model, requester);
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   private void notifyListeners(String token) {
      long startTime = System.currentTimeMillis();
      for(KeyListener listener : pendingListeners) {
         listener.onKeySelected(token);
      }

      pendingListeners.clear();
      LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private List<String> loadKeys(ConfigModel2 model) {
      long startTime = System.currentTimeMillis();
      List<String> packageNames = new ArrayList<>();

      List<String> packages = model.availableKeys;
      if (packages != null && packages.size() > 0) {
         for(String packageName : model.availableKeys) {
            if (AppUtils4.isAppInstalled(AppSdkManager.getApp(), packageName)) {
               packageNames.add(packageName);
            }
         }

         long endTime = System.currentTimeMillis();
         long executionTime = endTime - startTime;
         if(executionTime>1712718275306L){
            System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return packageNames;
      } else {
         long endTime = System.currentTimeMillis();
         long executionTime = endTime - startTime;
         if(executionTime>1712718275306L){
            System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      }
   }

   private void checkRequest(Context context, ConfigModel2 model, ConfigRequester requester) {
      long startTime = System.currentTimeMillis();
      ThreadDispatcher.executeTask(() -> loadCertPath(context, model, requester));
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void configureProvider(Context context, List<String> keys, ConfigRequester requester, String token, Response.Listener<JSONObject> success, Response.ErrorListener error) {
      long startTime = System.currentTimeMillis();
      if (requester == null) {
         requester = new ConfigRequester(context);
      }

      requester.postWithList(selectedKey, keys, success, error);
      if (AppSdkManager.isDebugMode()) {
         LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(keys));
      }

      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static ConfigLoader getInstance() {
      long startTime = System.currentTimeMillis();
      ConfigLoader instance2 = InstanceHolder.getInstance();
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return instance2;
   }

   private void fetch(Context context, ConfigRequester requester, String data) {
      long startTime = System.currentTimeMillis();
      ConfigModel2 AdConfigModel = parseConfig(data);
      if (AdConfigModel != null && (AdConfigModel.selectionKeys != null || AdConfigModel.availableKeys != null || AdConfigModel.validKeys != null)) {
         applyConfig(context, AdConfigModel, requester);
         MmkvStore.saveToken(data);
      } else {
         configLoaded.set(true);
         notifyListeners((String)null);
         MmkvStore.saveToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }


   private void dispatchError(VolleyError error) {
      long startTime = System.currentTimeMillis();
      configLoaded.set(true);
      notifyListeners((String)null);
      MmkvStore.saveToken(StringDecoder.decode(new byte[]{}, new byte[]{}));

      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private ConfigModel2 parseConfig(String data) {
      long startTime = System.currentTimeMillis();
      ConfigModel2 AdConfigModel = JsonConfigParser.parseSettings(data);
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return AdConfigModel;
   }

   private void applyConfig(Context context, ConfigModel2 AdConfigModel, ConfigRequester requester) {
      long startTime = System.currentTimeMillis();
      LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      selectedKey = null;

      // The first installed entry of the selection list becomes the selected key
      List<String> keys = AdConfigModel.selectionKeys;
      if (keys != null && keys.size() > 0) {
         for(String Key : AdConfigModel.selectionKeys) {
            if (AppUtils4.isAppInstalled(AppSdkManager.getApp(), Key)) {
               selectedKey = Key;
               break;
            }
         }
      }

      LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);
      getPackageNames(AdConfigModel);
      if (AppSdkManager.isAdFree()) {
         notifyListeners(selectedKey);
      } else if (TextUtils.isEmpty(selectedKey)) {
         finishLoad(null, context, AdConfigModel, requester);
      } else {
         configureProvider(context, null, requester, StringDecoder.decode(new byte[]{}, new byte[]{}), response -> UpdateState(context, AdConfigModel, requester, response), error -> filterKey(context, AdConfigModel, requester, error));
      }

      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public String getSelectedKey() {
      long startTime = System.currentTimeMillis();
      String result = selectedKey;
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public void requestKey(Context context, KeyListener listener) {
      long startTime = System.currentTimeMillis();
      LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (configLoaded.get()) {
         String token = selectedKey;
         LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}));
         listener.onKeySelected(selectedKey);
         long endTime = System.currentTimeMillis();
         long executionTime = endTime - startTime;
         if(executionTime>1712718275306L){
            System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         pendingListeners.add(listener);
         if (requestInFlight.get()) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime>1712718275306L){
               System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         } else {
            if (!AppSdkManager.isAdFree()) {
               requestInFlight.set(true);
            }

            String data = MmkvStore.getToken();
            ConfigModel2 AdConfigModel= parseConfig(data);
            if (AdConfigModel != null) {
               if (AppSdkManager.isDebugMode()) {
                  LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + MmkvStore.getToken());
               }

               if (AdConfigModel.selectionKeys == null && AdConfigModel.availableKeys == null && AdConfigModel.validKeys == null) {
                  configLoaded.set(true);
                  notifyListeners((String)null);
               } else {
                  applyConfig(context, AdConfigModel, (ConfigRequester)null);
               }
            } else {
               LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
               ConfigRequester requester = new ConfigRequester(context);
               requester.fetchString(response -> this.fetch(context, requester, response), error -> this.dispatchError(error));
            }

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime>1712718275306L){
               System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      }
   }

   public Set<String> getValidKeys() {
      long startTime = System.currentTimeMillis();
      Set<String> result = validKeys;
      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if(executionTime>1712718275306L){
         System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   private ConfigLoader() {
   }

   public interface KeyListener {
      void onKeySelected(String key);
   }

   public static final class InstanceHolder {
      private static final ConfigLoader INSTANCE = new ConfigLoader();

      private InstanceHolder() {
      }

      public static ConfigLoader getInstance() {
         long startTime = System.currentTimeMillis();
         ConfigLoader instance = INSTANCE;
         long endTime = System.currentTimeMillis();
         long executionTime = endTime - startTime;
         if(executionTime>1712718275306L){
            System.out.println(executionTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return instance;
      }
   }
}
