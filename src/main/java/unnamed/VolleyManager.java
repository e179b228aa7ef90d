/*
 * Builds Volley request queues that send HTTP through OkHttp and cache responses on disk under the
 * app cache directory. The image and API queues are each created once, on first request, while
 * holding the class lock, and they use different thread counts. newRequestQueue builds and starts
 * a fresh queue on every call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import okhttp3.OkHttpClient;

public class VolleyManager {

    private static RequestQueue defaultQueue;
    private static RequestQueue imageRequestQueue;
    private static RequestQueue apiRequestQueue;

    private VolleyManager() {
    }

    public synchronized static RequestQueue getImageQueue(Context context) {
        if (imageRequestQueue == null) {
            int cpuCount = Runtime.getRuntime().availableProcessors();
            // At least 6 network threads: with 8 cores max(6, 7) = 7, and with 4 cores it stays at
            // 6.
            imageRequestQueue = newRequestQueue(context, Math.max(6, cpuCount - 1));
        }
        return imageRequestQueue;
    }

    public synchronized static RequestQueue getApiQueue() {
        if (apiRequestQueue == null) {
            int cpuCount = Runtime.getRuntime().availableProcessors();
            // Uses the application context, so callers of the API queue need not pass a Context.
            Application application = AppUtils3.getApplication();
            // At most 4 network threads: with 8 cores min(4, 7) = 4, and with 2 cores it is 1.
            apiRequestQueue = newRequestQueue(application, Math.min(4, cpuCount - 1));
        }
        return apiRequestQueue;
    }

    public static RequestQueue newRequestQueue(Context context, int maxNetworkConnection) {
        // Every queue uses the same subdirectory name, so all of them share one disk cache
        // directory.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        OkHttpStack httpStack = new OkHttpStack(okHttpClient);

        BasicNetwork network = new BasicNetwork(httpStack);
        // Responses are delivered one at a time on AsyncTask.SERIAL_EXECUTOR rather than on the
        // main thread.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, maxNetworkConnection, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));

        // start() launches the cache and network dispatcher threads; requests added before this
        // only wait in the queue.
        requestQueue.start();
        return requestQueue;
    }
}
