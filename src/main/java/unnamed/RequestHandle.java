/*
 * Wraps a queued Volley request so callers can cancel it or ask whether it was canceled without
 * holding the Request.
 */
package unnamed;

import com.android.volley.Request;

/**
 * 已加入队列的请求的句柄，可取消。
 */
public final class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle wrap(Request<?> request) {
        return new RequestHandle(request);
    }

    public void cancel() {
        request.cancel();
    }

    public boolean isCanceled() {
        return request.isCanceled();
    }
}
