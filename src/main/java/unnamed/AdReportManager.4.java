package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {
    private static final Map<Integer, String> errorMessages;
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        errorMessages = new HashMap();
    }

    // An empty entry for the code matches any id; otherwise the entry is a single id or a separated list of ids.
    private static boolean isInLimitList(int errorCode, String adUnitId) {
        long orgin = System.currentTimeMillis();
        boolean v = false;
        if (errorMessages.containsKey(errorCode)) {
            String message = (String)errorMessages.get(errorCode);
            if (TextUtils.isEmpty(message)) {
                long target = System.currentTimeMillis();
                if (target - orgin > 1712718275248L) {
                    System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }

            if (message != null) {
                if (!message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    v = message.equals(adUnitId);
                    long target = System.currentTimeMillis();
                    if (target - orgin > 1712718275248L) {
                        System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return v;
                }

                String[] msgs = message.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String[] candidates = msgs;
                int count = msgs.length;

                for(int index = 0; index < count; ++index) {
                    String msg = candidates[index];
                    if (msg.equals(adUnitId)) {
                        long target1 = System.currentTimeMillis();
                        if (target1 - orgin > 1712718275248L) {
                            System.out.println(target1 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return true;
                    }
                }
            }
        }

        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275248L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    public static void reportAdInfo(AdPositionConfig configBean) {
        long orgin = System.currentTimeMillis();
        if (configBean == null) {
            long target = System.currentTimeMillis();
            if (target - orgin > 1712718275249L) {
                System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            JSONObject fullObject = new JSONObject();
            putAllFields(configBean, fullObject);
            addExtras(fullObject, configBean);
            getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
            long target1 = System.currentTimeMillis();
            if (target1 - orgin > 1712718275249L) {
                System.out.println(target1 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void applyLimitConfig(AdPositionConfig config, PositionConfigBean configBean) {
        long orgin = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configBean.getLimitStg())) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getLimitStg());
            config.setBucket(configBean.getLimitStg());
            config.setIndex(7);
        } else {
            config.setIndex(0);
        }

        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            if (AppSdkManager.isDebugMode()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }

            config.setTags(configBean.getLimitAdId());
        }

        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if (AppSdkManager.isDebugMode()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));
            }

            config.setTags2(configBean.getLimitPlatform());
        }

        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275249L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void putCommonFields(JSONObject out, AdPositionConfig configBean, boolean includeRank) throws JSONException {
        long orgin = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configBean.getLabel())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getLabel());
        }

        if (configBean.getWeight3() >= 0.0D) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getWeight3());
        }

        out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getShowRank());
        if (!TextUtils.isEmpty(configBean.getCategory())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getCategory());
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getSize2());
        }

        if (!TextUtils.isEmpty(configBean.getPath())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getPath());
        }

        if (!TextUtils.isEmpty(configBean.getCode2())) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getCode2());
        }

        if (includeRank) {
            out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getRank());
        }

        out.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getEcpmFloor());
        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275248L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static AdReportManager getReporter() {
        long orgin = System.currentTimeMillis();
        AdReportManager reportManager = AdReportManager.SingletonHolder.getInstance();
        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275248L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return reportManager;
    }

    public static void reportFullInfo(AdPositionConfig configBean) {
        long orgin = System.currentTimeMillis();
        if (configBean == null) {
            long target = System.currentTimeMillis();
            if (target - orgin > 1712718275249L) {
                System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            JSONObject fullObject = new JSONObject();

            try {
                putAllFields(configBean, fullObject);
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDeadline());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDuration());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getAvailable());
                addExtras(fullObject, configBean);
                getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
                long target1 = System.currentTimeMillis();
                if (target1 - orgin > 1712718275249L) {
                    System.out.println(target1 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                long target2 = System.currentTimeMillis();
                if (target2 - orgin > 1712718275249L) {
                    System.out.println(target2 - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
    }

    public static void reportKeyValue(String key, String value) {
        long orgin = System.currentTimeMillis();
        JSONObject fullObject = new JSONObject();

        try {
            fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getReporter().storeJson(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
        long target = System.currentTimeMillis();
        if (target - orgin > 1712718275249L) {
            System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportDetailedInfo(AdPositionConfig configBean) {
        long target = System.currentTimeMillis();
        if (configBean == null) {
            long target1 = System.currentTimeMillis();
            if (target1 - target > 1712718275249L) {
                System.out.println(target1 - target + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            JSONObject fullObject = new JSONObject();

            try {
                putAllFields(configBean, fullObject);
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getMode());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getCaption());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDeadline());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getDuration());
                fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getElapsedMillis());
                if (configBean.getEnabled() != null) {
                    fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configBean.getEnabled());
                }

                addExtras(fullObject, configBean);
                getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), fullObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            long target2 = System.currentTimeMillis();
            if (target2 - target > 1712718275249L) {
                System.out.println(target2 - target + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public static class SingletonHolder {
        private static final AdReportManager HOLDER_INSTANCE = new AdReportManager();

        private SingletonHolder() {
        }

        public static AdReportManager getInstance() {
            long orgin = System.currentTimeMillis();
            AdReportManager reportManager = HOLDER_INSTANCE;
            long target = System.currentTimeMillis();
            if (target - orgin > 1712718275248L) {
                System.out.println(target - orgin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return reportManager;
        }
    }
}
