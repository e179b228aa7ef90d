/*
 * Reports analytics events and sends a request through the base network client. sendAsync passes
 * the event to BackgroundExecutor, and that task goes through sendTimed to sendEvent. sendEvent
 * forwards the name and payload to the AnalyticsManager returned by getInstance for this context,
 * and it can also be called directly on the current thread. requestLoad builds a request with the
 * inherited helper and only logs on success, while getApiKey supplies the key the base client asks
 * for.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 信息上报采集  实现类
 */
public class EventReporter3 extends BaseVolleyClient {


    public EventReporter3(Context context) {
        super(context);
    }

    /**
     * Runs on the background thread and only wraps sendEvent.
     */
    private void sendTimed(final String eventName, final JSONObject eventInfo) {
        long t = System.currentTimeMillis();
        sendEvent(eventName, eventInfo);
        t = System.currentTimeMillis() - t;
        if (t > 1712718275528L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 外部接口方法  采集事件埋点
     *
     * @param eventName 事件名称
     * @param eventInfo 事件内容
     */
    public void sendAsync(final String eventName, final JSONObject eventInfo) {
        long t = System.currentTimeMillis();
        // The lambda captures the final parameters, so the caller returns at once and the event is
        // tracked later on the executor.
        BackgroundExecutor.execute(() -> {
            sendTimed(eventName, eventInfo);
        });
        t = System.currentTimeMillis() - t;
        if (t > 1712718275528L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void sendEvent(final String eventName, final JSONObject eventInfo) {
        long t = System.currentTimeMillis();
        // context is the field inherited from BaseVolleyClient.
        final AnalyticsManager am = AnalyticsManager.getInstance(context);
        am.track(eventName, eventInfo);
        t = System.currentTimeMillis() - t;
        if (t > 1712718275528L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiKey() {
        long t = System.currentTimeMillis();
        final String localINPUT = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        t = System.currentTimeMillis() - t;
        if (t > 1712718275528L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return localINPUT;
    }

    /**
     * 外部接口方法  请求接口
     *
     * @param endPoint 接口地址
     */
    public void requestLoad(final String endPoint) {
        long t = System.currentTimeMillis();
        // Uses method code 0 with no body. Only a success listener is set, so a failed request
        // triggers no callback here.
        createHelper().setUrl(endPoint)
                .setMethod(0)
                .setBody(null)
                .setSuccessListener(response -> {
                    long t1 = System.currentTimeMillis();
                    // The response is not read; success only writes a fixed log message.
                    LogUtils.info(null, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    t1 = System.currentTimeMillis() - t1;
                    if (t1 > 1712718275528L) {
                        System.out.println(t1 + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .send();
        t = System.currentTimeMillis() - t;
        if (t > 1712718275528L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
