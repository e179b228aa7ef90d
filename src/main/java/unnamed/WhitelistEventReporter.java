/*
 * Forwards an event to the statistics component only when its code is in a whitelist, first adding
 * a field to the params in some cases. That field is added only when FeatureConfig.Fields declares
 * a certain field. The check runs once by reflection, and its result is cached.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 内部事件上报白名单
 */
public class WhitelistEventReporter implements ActivityTarget {

    private static final List<String> eventWhitelist=Arrays.asList();
    /**
     * Boxed so that null means the check has not run yet.
     */
    private Boolean hasDebugField = null;

    // 通过反射检查字段是否存在，结果只计算一次
    private boolean callFieldDebug() {
if(hasDebugField!=null){return hasDebugField;}
        try {
        FeatureConfig.Fields.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hasDebugField=true;
        }catch (Throwable t){
        // Any Throwable, such as NoSuchFieldException, counts as the field being absent.
        hasDebugField=false;
        }
return hasDebugField;
    }

    @Override
    public void reportEvent(Context context, String eventCode, JSONObject params) {

        if (!eventWhitelist.contains(eventCode)) {
            return;
        }
        // Failures from put, such as JSONException, are swallowed so the event is still tracked.
        try {
if (callFieldDebug()&&params!=null) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
}
        } catch (Throwable ignored) {
        }
        // params may be null here and is passed on as it is.
        ComponentManager.Companion.getInstance().getStatisticsComponent().track(eventCode, params);
    }
}
