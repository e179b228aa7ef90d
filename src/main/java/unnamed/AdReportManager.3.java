package unnamed;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {

    // Lazily initialised holder of the shared instance.
    public static class SingletonHolder {

        private static final AdReportManager instance = new AdReportManager(null);

        private SingletonHolder() {
        }

        public static AdReportManager getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            AdReportManager adReportManager = instance;
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1712718275248L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adReportManager;
        }
    }

    public static void sendFullReport(AdPositionConfig adPos) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(adPos, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getHeader());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getPrefix());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getDepth());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getLabel2());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getLabel2());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getAdPosKey());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getDeadline());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getDuration());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getAvailable());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getPositionValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getEcpmFloor());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos.getCode2());

            putOptionalFields(jsonObject, adPos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(jsonObject, adPos);

        AdReportManager reporter = getReporter();
        reporter.storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendStatusReport(AdPositionConfig adPosConfig, String message, int code, String description) {
        long startTime = System.currentTimeMillis();
        if (adPosConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject reportData = new JSONObject();
        try {
            putAllFields(adPosConfig, reportData);
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    code);
            if (!TextUtils.isEmpty(description)) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        description);
            }
            if (!TextUtils.isEmpty(message)) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        message);
            }
            if (!TextUtils.isEmpty(adPosConfig.getHash())) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getHash());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getLocale());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getMode2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDeadline());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDuration());

            if (adPosConfig.getFooter() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getFooter());
            }
            if (adPosConfig.getRatio3() != -1.0) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getRatio3());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getCount2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getSize());

            addExtras(reportData, adPosConfig);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    reportData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712718275249L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendResultReport(AdPositionConfig adPosConfig, AdItem adItem) {
        long startTime = System.currentTimeMillis();
        if (adPosConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject reportData = new JSONObject();
        try {
            putAllFields(adPosConfig, reportData);
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getNumber());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adItem.getText());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getDeadline());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getDuration());
            reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getElapsedSinceStart());

            addExtras(reportData, adPosConfig);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712718275249L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendExtendedReport(AdPositionConfig adPosConfig, ApiResponse apiResponse,
                                          int statusCode, String request) {
        long startTime = System.currentTimeMillis();
        if (adPosConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject reportData = new JSONObject();
        try {
            putAllFields(adPosConfig, reportData);
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    statusCode);
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    request);

            if (!TextUtils.isEmpty(adPosConfig.getHash())) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getHash());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getLocale());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getMode2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDeadline());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getDuration());

            if (adPosConfig.getFooter() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getFooter());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getTimeLeft());
            if (adPosConfig.getRatio3() != -1.0) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getRatio3());
            }
            long remaining = adPosConfig.getRemaining3();
            if (remaining > 0L) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        remaining);
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.isLocked());

            if (!TextUtils.isEmpty(adPosConfig.getExtra())) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getExtra());
            }

            if (apiResponse != null) {
                if (!TextUtils.isEmpty(apiResponse.getReason())) {
                    reportData.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            apiResponse.getReason());
                }

                if (apiResponse.getFlagged() != null) {
                    reportData.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            apiResponse.getFlagged());
                }
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getCount2());
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    adPosConfig.getSize());

            if (adPosConfig.getEnabled2() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getEnabled2());
            }
            if (adPosConfig.getFlagged() != null) {
                reportData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adPosConfig.getFlagged());
            }

            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    DeviceInfo.isAdbEnabled(AppSdkManager.getApp()));
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    DeviceInfo.isUnknownSourcesEnabled(AppSdkManager.getApp()));
            reportData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    NetworkUtils2.hasNetworkInterface());
            if (adPosConfig.getScore2() != null) {
                reportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosConfig.getScore2());
            }

            addExtras(reportData, adPosConfig);

            putCommonFields(reportData, adPosConfig, true);

            if (statusCode == 200) {
                AdReportManager reporter = getReporter();
                reporter.storeRecord(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        reportData);
            } else {
                AdReportManager reporter = getReporter();
                reporter.storeRecord(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        reportData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712718275249L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
