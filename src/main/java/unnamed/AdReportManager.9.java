package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {
    public static String logTag = StringCipher.decode(new byte[]{}, new byte[]{});

    public static void reportEvent(final AdPositionConfig ad, final int code, final String message) {
        final long start = System.currentTimeMillis();
        if (ad == null) {
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275248L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!ad.isReady2()) {
            if (AppSdkManager.isDebugMode()) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    putAllFields(ad, jsonObject);
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), message);
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
                    jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAvailable());

                    if (ad.getRemaining() > 0) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining());
                    }
                    if (ad.getRemaining2() > 0) {
                        jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining2());
                    }

                    final JSONObject root = new JSONObject();
                    root.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                            StringCipher.decode(new byte[]{}, new byte[]{}));
                    root.put(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
                    LogHelper.debugChunked(logTag, JsonUtils.formatJson(root.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275248L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (ad.getSourceType().equals(StringCipher.decode(new byte[]{}, new byte[]{}))
                || ad.getSourceType().equals(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            if (!StringCipher.decode(new byte[]{}, new byte[]{})
                    .equals(ad.getUrl2())) {
                if (isInLimitList(code, message)) {
                    // NO-OP
                } else {
                    if (AppSdkManager.isDebugMode()) {
                        try {
                            final JSONObject jsonObject = new JSONObject();
                            putAllFields(ad, jsonObject);
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), code);
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), message);
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
                            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAvailable());

                            if (ad.getRemaining() > 0) {
                                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining());
                            }
                            if (ad.getRemaining2() > 0) {
                                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining2());
                            }

                            final JSONObject root = new JSONObject();
                            root.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                                    StringCipher.decode(new byte[]{}, new byte[]{}));
                            root.put(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
                            LogHelper.debugChunked(logTag, JsonUtils.formatJson(root.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    final long end = System.currentTimeMillis();
                    final long ms = end - start;
                    if (ms > 1712718275248L) {
                        System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                LogHelper.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            putAllFields(ad, jsonObject);

            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), message);
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAvailable());

            if (ad.getRemaining() > 0) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining());
            }
            if (ad.getRemaining2() > 0) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getRemaining2());
            }

            if (ad.getScore2() != null) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getScore2());
            }

            if (!TextUtils.isEmpty(ad.getAdPosNameAlt())) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getAdPosNameAlt());
            }

            putCommonFields(jsonObject, ad, false);
            addExtras(jsonObject, ad);
            getReporter()
                    .storeRecord(
                            StringCipher.decode(new byte[]{}, new byte[]{}),
                            jsonObject
                    );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275248L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportBasic(final AdPositionConfig ad) {
        final long start = System.currentTimeMillis();
        if (ad == null) {
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275249L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        putAllFields(ad, jsonObject);
        addExtras(jsonObject, ad);
        getReporter()
                .storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportDetailed3(final AdPositionConfig ad) {
        final long start = System.currentTimeMillis();
        if (ad == null) {
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275249L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            putAllFields(ad, jsonObject);

            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getMode());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getCaption());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDeadline());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getDuration());
            if (ad.getFooter() != null) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getFooter());
            }
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getElapsedUptime());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.isVisible());
            if (ad.getEnabled() != null) {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), ad.getEnabled());
            }
            addExtras(jsonObject, ad);

            getReporter()
                    .storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Builds the payload for the path and hands it to the stats reporter.
    public void storeJson(final String path, final JSONObject content) {
        final long start = System.currentTimeMillis();
        try {
            final JSONObject request = buildPayload(path, content);
            StatsReporter2.getInstance(AppSdkManager.getApp()).sendRequest(path, request);
        } catch (JSONException e1) {
            // NO-OP
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Like storeJson, and also saves the payload for two particular paths.
    public void storeRecord(final String path, final JSONObject content) {
        final long start = System.currentTimeMillis();
        try {
            final JSONObject request = buildPayload(path, content);
            StatsReporter2.getInstance(AppSdkManager.getApp()).sendRequest(path, request);
            if (path.equals(StringCipher.decode(new byte[]{}, new byte[]{}))
                    || path.equals(StringCipher.decode(new byte[]{}, new byte[]{}))) {
                ReportCache.getInstance().save(AppSdkManager.getApp(), path, request);
            }
        } catch (JSONException e) {
            // NO-OP
        }
        final long end = System.currentTimeMillis();
        final long ms = end - start;
        if (ms > 1712718275249L) {
            System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdReportManager() {
    }

    public static class SingletonHolder {
        private static final AdReportManager instance = new AdReportManager();

        private SingletonHolder() {
        }

        public static AdReportManager getInstance() {
            final long start = System.currentTimeMillis();
            final AdReportManager manager = instance;
            final long end = System.currentTimeMillis();
            final long ms = end - start;
            if (ms > 1712718275248L) {
                System.out.println(ms + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return manager;
        }
    }
}
