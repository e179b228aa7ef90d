package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {

    public static void reportEvent(AdPositionConfig config, int event) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long e = System.currentTimeMillis();
            if ((e - s) > 1712718275249L) {
                System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject root = new JSONObject();
        try {
            putAllFields(config, root);
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDeadline());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDuration());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.isAvailable());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), event);
            addExtras(root, config);
            getReporter().storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275249L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putBaseInfo(AdPositionConfig config, JSONObject target) {
        long s = System.currentTimeMillis();
        try {
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getPlatform());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getSlotId());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAdFormat());
            String sourceId = config.getSourceId();
            if (TextUtils.isEmpty(sourceId)) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getSlotId());
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getSourceName());
            } else {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), sourceId);
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getPlacementName());
            }
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getSourceName());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getVersion());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getCode());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getHits());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getMinimum());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), AdConfigManager2.getInstance().getConfigId());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), AppSdkManager.getConfig().getChannel());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getNetwork());
            if (!TextUtils.isEmpty(config.getLegacyKey())) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getLegacyKey());
            }
            if (!TextUtils.isEmpty(config.getBody())) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getBody());
            }
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.isLocked());
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.isReady());
            if (!TextUtils.isEmpty(config.getExtra())) {
                target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getExtra());
            }
            // Attach the user's current IP and city when a user service is registered
            UserService u = ModuleRegistry.getModule(UserService.class);
            if (u != null) {
                UserInfo info = u.getUserInfo();
                if (info != null) {
                    String ip = info.getCurrentIp();
                    String city = info.getCurrentCity();
                    target.put(StringCipher.decode(new byte[]{}, new byte[]{}), ip);
                    target.put(StringCipher.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            target.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAnchor());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275249L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportBean(ModelBase bean) {
        long s = System.currentTimeMillis();
        String json = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject object = new JSONObject(json);
            getReporter().storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275248L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFullEvent(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        try {
            putBaseInfo(config, root);
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDisplayName());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getHeader());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getPrefix());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getAuthor());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getHeading());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getKind());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDepth());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getLabel2());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDeadline());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getDuration());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.isAvailable());
            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), config.getTag());
            putOptionalFields(root, config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(root, config);
        getReporter().storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), root);
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275248L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportTask(ApiResponse record) {
        long s = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            int from = record.getIndex();
            boolean isChargingTask = record.getLimit() == 2;
            fillRecordFields(record, json);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.computeSpan());
            if (!isChargingTask) {
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.isEnabled());
            }
            // Detail fields are only added for index values 2 and 4
            if (!isChargingTask && (from == 2 || from == 4)) {
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.codeToString(record.getOffset()));
                if (!TextUtils.isEmpty(record.getSource())) {
                    json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getSource());
                }
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getScore());
                if (!TextUtils.isEmpty(record.getUrl())) {
                    json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getUrl());
                }
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getAttempts());
            }
            if (!TextUtils.isEmpty(record.getDetail())) {
                json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getDetail());
            }
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getReporter().storeJson(StringCipher.decode(new byte[]{}, new byte[]{}), json);
        long e = System.currentTimeMillis();
        if ((e - s) > 1712718275249L) {
            System.out.println(e - s + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
