package unnamed;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {

    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 结果码映射表 */
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    private final Map<String, Object> baseParams = collectDeviceInfo();

    static{
        errorMessages.put(310001,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004,StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(200, "");
    }

    private static void putOptionalFields(JSONObject params, AdPositionConfig row) throws JSONException {
        long starts = System.currentTimeMillis();
        if(!TextUtils.isEmpty(row.getCode())){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), row.getCode());
        }

        if(row.getTags() != null && row.getTags().size() > 0){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), row.getTags());
        }

        if(row.getTags2() != null && row.getTags2().size() > 0){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), row.getTags2());
        }

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275248L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportSimple(AdPositionConfig info){
        long starts = System.currentTimeMillis();

        if(info == null){
            long ends = System.currentTimeMillis();
            if(ends - starts > 1712718275249L){
                System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject params = new JSONObject();
        putAllFields(info, params);
        addExtras(params, info);

        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275249L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportDetailed(AdPositionConfig info){
        long starts = System.currentTimeMillis();

        if(info == null){
            long ends = System.currentTimeMillis();
            if(ends - starts > 1712718275249L){
                System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject params = new JSONObject();
        try {
            putAllFields( info, params);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getMode());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCaption());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getDeadline());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getDuration());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getElapsed());

            addExtras(params, info);

            getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275249L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportDeviceInfo(AdPositionConfig info){
        long starts = System.currentTimeMillis();

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getPosType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getPosName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager2.getInstance().getConfigId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdkManager.getConfig().getSdkInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(params, info);
        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275248L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportCrash(ApiResponse resp){
        long starts = System.currentTimeMillis();

        JSONObject params = new JSONObject();

        try {
            fillRecordFields(resp, params);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.isSuccess());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),    resp.getSequence());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),    resp.getLabel());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),    resp.getLevel());
            long duration = resp.getDuration();
            if(duration > 0) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.computeDelay());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.getPriority());
            int bucket = resp.getBucket();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  resp.codeToString(bucket));
            int statusCode = resp.getStatusCode();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),   statusCode > 0 ? statusCode : -1);

            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + duration
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + resp.computeDelay()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + resp.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + bucket
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + statusCode
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        getReporter().storeJson(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

        long ends = System.currentTimeMillis();
        if(ends - starts > 1712718275249L){
            System.out.println((ends-starts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
