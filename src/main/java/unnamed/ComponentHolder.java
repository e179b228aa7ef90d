/*
 * Keeps one ad unit per component key for a host Activity, creating and loading it on request and
 * reporting each listener event as a JSON string to the AdLoadParams stored for that key.
 * getOrCreateComponent must run first for a key: it stores the callback, clears the ready flag and
 * builds the unit on first use, and onAdLoaded later sets the flag that onShow checks. onShow and
 * dismissWithCallback move to the main thread before showing, and release stops those deferred
 * shows. Static fields hold a show-in-progress flag and the time a show last closed, shared by
 * every holder.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentHolder {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Milliseconds of the close that last ended a shown ad, or 0 until one does; static, so it is
     * shared across holders.
     */
    private static long lastShowTime = 0;
    /**
     * Set true by onAdShowed, and cleared by the following onAdClosed or by a failure that is not
     * the fallback code.
     */
    private static boolean enabled;
    private HashMap<String, AdUnit> components = new HashMap<>();
    /**
     * FALSE from each getOrCreateComponent call until onAdLoaded fires for that key; onShow shows
     * only on TRUE.
     */
    private HashMap<String, Boolean> readyFlags = new HashMap<>();
    /**
     * Runnables queued by dismissWithCallback; one is run and removed on a fallback-code failure,
     * or dropped when the ad shows.
     */
    private HashMap<String, Runnable> pendingRunnables = new HashMap<>();
    /**
     * Latest AdLoadParams per key, read at the time of each event, so a repeat request makes the
     * existing listener report to the newest caller.
     */
    private HashMap<String, AdLoadParams> requestCallbacks = new HashMap<>();
    /**
     * Set by release and never cleared; checked only inside the main-thread show tasks, so close,
     * pause and loading still work afterwards.
     */
    private boolean released;
    // 当前请求广告的Activity
    private Activity activity;

    public ComponentHolder(Activity activity){
        this.activity = activity;
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static long setLastShowTime(long lastShowTime) {
        ComponentHolder.lastShowTime = lastShowTime;
        return lastShowTime;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean setEnabled(boolean enabled) {
        ComponentHolder.enabled = enabled;

        return enabled;
    }

    public void onShow(JSONObject jo) throws JSONException {
        if (this.components == null){
            return;
        }

        String componentKey = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int type = jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdUnit component = components.get(componentKey);
        // Shows nothing unless the key has a unit and onAdLoaded has fired since the last
        // getOrCreateComponent for it.
        if (component != null && Boolean.TRUE.equals(readyFlags.get(componentKey))){
            ThreadDispatcher.dispatchToMain(() -> {
                showOnTopActivity(type, jo, component);
            }, false);

        }
    }

    private void showOnTopActivity(int type, JSONObject jo, AdUnit component) {
        if (released){
            return;
        }
        // Prefers the top Activity so the ad appears over the screen in front, falling back to the
        // holder's Activity when none is known.
        Activity activity1 = ActivityUtils.getTopActivity();
        if (activity1 == null){
            activity1 = activity;
        }

        // Type 1 goes through the provider's dialog show; any other value, including a missing one
        // read as 0, calls show on the unit.
        if (type == 1){
            ComponentManager.Companion.getInstance().getAdProvider().showDialogAd(activity1, jo, component);
        }else {
            component.show(activity1);
        }
    }

    /**
     * 手动释放
     */
    public void release() {
        // Only blocks deferred shows that have not yet run; the maps and units are kept.
        released = true;
    }

    /**
     * 关闭广告
     */
    public boolean close(JSONObject jo) {
        if (jo == null){
            return false;
        }
        String componentKey = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns true only for a non-empty key with an existing unit; an empty or unknown key
        // returns false and does nothing.
        if (!TextUtils.isEmpty(componentKey)){
            AdUnit component = components.get(componentKey);
            if (component != null){
                component.close();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }

        return false;
    }

    /**
     * 暂停广告
     */
    public boolean pause(JSONObject jo) {
        if (jo == null){
            return false;
        }
        String componentKey = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same rule as close: only a non-empty key with an existing unit is paused and reported as
        // true.
        if (!TextUtils.isEmpty(componentKey)){
            AdUnit component = components.get(componentKey);
            if (component != null) {
                component.pause();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;

            }
        }
        return false;
    }

    /**
     * 获取或创建广告
     * @param jo 组件数据
     * @param ad 广告请求数据
     * @throws JSONException
     */
    public AdUnit getOrCreateComponent(JSONObject jo, AdLoadParams ad) throws JSONException {
        if (jo == null || this.components == null){
            return null;
        }
        String componentKey = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Built once per creation and captured by every callback; each event overwrites the status
        // field and sends the whole object, so a failure message added by onAdFailed stays in
        // later reports.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), componentKey);
        AdUnit component = components.get(componentKey);
        // Reset even for an existing unit, so onShow refuses to show until this load completes.
        readyFlags.put(componentKey, Boolean.FALSE);
        requestCallbacks.put(componentKey, ad);
        if (component == null){
            AdRequestBuilder builder = new AdRequestBuilder();
            builder.setActivity(this.activity);
            builder.setAdPosition(componentKey);
            AdRequestListener listener = new AdRequestListener() {
                @Override
                public void onAdLoaded() {
                    // Marks the key ready before reporting status 1, so a show requested in reply
                    // to that report passes onShow's check.
                    readyFlags.put(componentKey, Boolean.TRUE);

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The ad showed, so any runnable queued as a fallback is discarded without
                    // running.
                    if (pendingRunnables.get(componentKey) != null){
                        pendingRunnables.remove(componentKey);
                    }

                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    enabled = true;
                    // Show, exposure and position tracking run only when the settings filter
                    // starts with the decoded prefix.
                    if (SettingsConstants.settingFilter.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                        SensorsMustangAD.Companion sensorsMustangAD = SensorsMustangAD.Companion;
                        sensorsMustangAD.getInstance().trackAdShow(components.get(componentKey));
                        sensorsMustangAD.getInstance().trackAdExposure(components.get(componentKey));
                        sensorsMustangAD.getInstance().trackAdPosition(components.get(componentKey), componentKey);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a close that ends a show in progress records the time; a close after
                    // the flag was cleared leaves lastShowTime unchanged.
                    if (isEnabled()){
                        setEnabled(false);
                        setLastShowTime(System.currentTimeMillis());
                    }

                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(AdFailure failure) {
                    super.onAdFailed(failure);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    // A failure carrying the provider's fallback code runs and removes the queued
                    // runnable instead of reporting status 5, and leaves enabled untouched; with
                    // nothing queued it does nothing.
                    if (failure.getCode() == ComponentManager.Companion.getInstance().getAdErrors().getFallbackCode()) {
                        Runnable runnable = pendingRunnables.get(componentKey);
                        if (runnable != null){
                            runnable.run();

                            pendingRunnables.remove(componentKey);
                        }
                    }else{
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), failure.getMessage());
                            requestCallbacks.get(componentKey).onResult(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Any other failure reports status 5 with the message and clears the show
                        // flag without recording a show time.
                        enabled = false;
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed(String msg) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        requestCallbacks.get(componentKey).onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            // 广告的显示方式
            int type = jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (type == 1) {
                // 情况1：弹窗式广告， 视图的宽度和高度都必须配置，并按比例展示
                double wScale = jo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                double hScale = jo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                // Both scales must be present; if either is missing, a type 1 request falls
                // through to the general ad. With a 1080-pixel-wide screen and a width scale of
                // 0.8, the right edge is (int)(1080 * 0.8) = 864.
                if (wScale != -1 && hScale != -1){
                    // 广告位的尺寸
                    FrameLayout fl = new FrameLayout(this.activity);
                    fl.setLeft(0);
                    fl.setRight((int) (ScreenUtils.getScreenWidth() * wScale));
                    fl.setTop(0);
                    fl.setBottom((int) (ScreenUtils.getScreenHeight() * hScale));
                    builder.setBannerContainer(fl);
                    // This branch returns the new dialog unit without calling load, unlike the
                    // general path.
                    component = ComponentManager.Companion.getInstance().getAdProvider().createDialogAd(this.activity, jo, listener);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + componentKey;
                    components.put(componentKey, component);
                    return component;
                }
            }

            // 一般的广告方式
            component = ComponentManager.Companion.getInstance().getAdProvider().createAd(builder, listener);
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + componentKey;
            components.put(componentKey, component);
        }

        // Reached for a newly created general unit and for any existing unit, so a repeat call
        // reloads an existing unit, which keeps the listener from its first creation.
        component.load();

        return component;
    }

    /**
     *  个性化定制的逻辑执行完毕后执行
     * @param jo 广告组件的标识
     * @param runnable 定制业务逻辑
     */
    public void dismissWithCallback(JSONObject jo, Runnable runnable) {
        if (jo == null){
            return;
        }
        if (this.components == null){
            return;
        }

        String componentKey = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An unknown key is ignored, so the runnable is never stored or run.
        AdUnit component = components.get(componentKey);

        if (component != null){
            // Queued on the main thread, where the show happens and where released is checked.
            ThreadDispatcher.dispatchToMain(() -> queueRunnable(componentKey, runnable, component), false);

        }
    }

    /**
     * 保存回调后展示广告
     */
    private void queueRunnable(String componentKey, Runnable runnable, AdUnit component) {
        if (released){
            return;
        }
        // Stored before the show starts so a fallback failure reported during it can find the
        // runnable; a later call for the same key replaces one not yet run.
        pendingRunnables.put(componentKey, runnable);
        // Uses the holder's Activity, not the top Activity that onShow picks.
        component.showForResult(activity);
    }
}
