package unnamed;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {

    // ==================== 广告状态上报 ====================

    public static void reportStatus(AdPositionConfig adPosition, int statusCode) {
        long start = System.currentTimeMillis();
        if (adPosition == null) {
            LogUtils.warn(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275248L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils.debugChunked(StringCipher.decode(new byte[]{}, new byte[]{}),
                StringCipher.decode(new byte[]{}, new byte[]{}) + adPosition.getSuffix()
                + StringCipher.decode(new byte[]{}, new byte[]{}));

        // 构建状态上报数据
        JSONObject reportData = new JSONObject();
        try {
            // 基础字段
            putAllFields(adPosition, reportData);

            // 广告位特有字段
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDeadline());
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDuration());
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getAvailable());

            // 状态码
            reportData.put(StringCipher.decode(new byte[]{}, new byte[]{}), String.valueOf(statusCode));

            // 自定义元数据
            addExtras(reportData, adPosition);

            // 上报状态
            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), reportData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void fillRecordFields(ApiResponse record, JSONObject json) throws JSONException {
        long start = System.currentTimeMillis();
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getOrigin());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getReason());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getHeader());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getSummary());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getRetryLimit());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getPath());

        // 如果没有具体的template信息,使用summary和origin
        if (TextUtils.isEmpty(record.getContent())) {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getOrigin());
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getSummary());
        } else {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getContent());
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getBody());
        }

        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getTag());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getText());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getName());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getLimit());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getWeight());
        json.put(StringCipher.decode(new byte[]{}, new byte[]{}), record.getRatio());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 广告事件上报 ====================

    public static void reportEvent2(AdPositionConfig adPosition) {
        long start = System.currentTimeMillis();
        if (adPosition == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventData = new JSONObject();
        try {
            putAllFields(adPosition, eventData);
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getMode());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getCaption());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDeadline());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDuration());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getElapsedSinceStart());

            if (adPosition.getEnabled2() != null) {
                eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getEnabled2());
            }

            addExtras(eventData, adPosition);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), eventData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStrings(String field1, String field2, String field3, String field4) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field1);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field2);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field3);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdReportManager reporter = getReporter();
        reporter.sendEvent(StringCipher.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自定义JSON上报 - 公开接口
     */
    public static void sendJson(String triggerPoint, JSONObject data) {
        long start = System.currentTimeMillis();
        AdReportManager reporter = getReporter();
        reporter.sendEvent(triggerPoint, data);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 详细事件上报 ====================

    public static void reportDetailed2(AdPositionConfig adPosition) {
        long start = System.currentTimeMillis();
        if (adPosition == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275249L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventData = new JSONObject();
        try {
            putAllFields(adPosition, eventData);
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getMode());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getCaption());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDeadline());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getDuration());

            if (adPosition.getFooter() != null) {
                eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getFooter());
            }

            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.getElapsedUptime());
            eventData.put(StringCipher.decode(new byte[]{}, new byte[]{}), adPosition.isVisible());

            addExtras(eventData, adPosition);

            AdReportManager reporter = getReporter();
            reporter.storeRecord(StringCipher.decode(new byte[]{}, new byte[]{}), eventData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void addExtras(JSONObject target, AdPositionConfig adPosition) {
        long start = System.currentTimeMillis();
        if (adPosition.getMetadata() != null) {
            ReportUtils.copyJson(adPosition.getMetadata(), target);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275248L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 异步上报 ====================

    public static void reportAsync(AdPositionConfig adPosition, int eventType, String desc) {
        long start = System.currentTimeMillis();
        ThreadDispatcher.executeTask(() -> {
            long taskStart = System.currentTimeMillis();
            reportEvent(adPosition, eventType, desc);
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1712718275249L) {
                System.out.println(taskElapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275248L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Does nothing beyond the timing check.
    public static void logTiming(AdPositionConfig adPosition) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275248L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 辅助方法 ====================

    public static void reportIntString(int field1, String field2) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field1);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), field2);
            sendJson(StringCipher.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275249L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

}
