/*
 * Adds a request to the application's default Volley queue and returns the request that Volley's
 * add returns.
 */
package unnamed;

import com.android.volley.Request;

/**
 * 接口请求的共用队列（VolleyManager2 的默认队列）。
 */
public final class RequestQueue2 {
    private RequestQueue2() {
    }

    public static <T> Request<T> add(Request<T> request) {
        return VolleyManager2.getDefaultQueue(AppContextHolder.getApplication()).add(request);
    }
}
