package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.base.beans.UserInfo;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {

    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Map<String, Object> baseParams = createBaseParams();

    public static void reportEvent(AdPositionConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1712718275249L)
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAllFields(config, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getMode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getCaption());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPageName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSource());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStatus());
            addExtras(json, config);
            getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1712718275249L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportBasicEvent(AdPositionConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1712718275249L)
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        putAllFields(config, json);
        addExtras(json, config);
        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1712718275249L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private JSONObject buildPayload(String eventKey, JSONObject eventData) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject(this.baseParams);
        String networkType = NetworkStatus.getType(AppSdkManager.getApp());
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        UserInfo userInfo = ModuleRegistry.getModule(UserService.class).getUserInfo();
        String city = userInfo != null ? userInfo.getCurrentCity() : null;
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        ReportUtils.copyJson(eventData, payload);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // In debug mode, log the formatted event
        if (AppSdkManager.isDebugMode()) {
            JSONObject debugJson = new JSONObject();
            if (eventKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                debugJson.put(eventKey, eventData);
            else
                debugJson.put(eventKey, payload);
            LogHelper.debugChunked(logTag, JsonUtils.formatJson(debugJson.toString()));
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1712718275249L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return payload;
    }

    public static void reportTimedEvent(AdPositionConfig positionConfig, long costTime, long allCostTime, long costTimeRaw) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonReceived = new JSONObject();

        try {
            putBaseInfo(positionConfig, jsonReceived);
            putCommonFields(jsonReceived, positionConfig, true);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTitle2());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getSuffix());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getHeader());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getPrefix());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getAuthor());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getHeading());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getKind());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getDisplayName());
            int stgRank = positionConfig.getStgRank();
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgRank);
            if (stgRank == 0) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getRatio4());
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getWeight());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getMode());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getCaption());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getUrl2());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getCount3());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTimestamp());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costTime);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allCostTime);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costTimeRaw);
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getPlacement());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.isReady());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getSummary4());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getPriority());

            if (positionConfig.getRatio2() != -1.0D) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getRatio2());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getRegion());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getName());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getNickname());
            if (positionConfig.getEcpmFactor() != -1.0D) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getEcpmFactor());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getHeader2());

            if (positionConfig.getEcpmLimitLong() > 0L) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getEcpmLimitLong());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getWidth());
            if (!TextUtils.isEmpty(positionConfig.getCode())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getCode());
            }

            if (positionConfig.getTags() != null && positionConfig.getTags().size() > 0) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTags());
            }

            if (positionConfig.getTags2() != null && positionConfig.getTags2().size() > 0) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getTags2());
            }

            if (!TextUtils.isEmpty(positionConfig.getDescription4())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getDescription4());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getOffset());
            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getReady());
            if (!TextUtils.isEmpty(positionConfig.getDescription3())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getDescription3());
            }

            if (!TextUtils.isEmpty(positionConfig.getUrl())) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getUrl());
            }

            if (positionConfig.getModuleEnabled() != null) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getModuleEnabled());
            }

            if (positionConfig.getScore2() != null) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getScore2());
            }

            jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getLevel());
            if (positionConfig.getModuleEnabled() != null) {
                jsonReceived.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getModuleEnabled());
            }

            putOptionalFields(jsonReceived, positionConfig);
            addExtras(jsonReceived, positionConfig);
            AdReportManager.getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonReceived);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712718275248L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
