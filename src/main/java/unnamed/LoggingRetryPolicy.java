/*
 * Adds a debug log line to Volley's default retry policy, showing the current retry count after
 * the parent has counted the attempt and grown the timeout, and times that handling.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class LoggingRetryPolicy extends DefaultRetryPolicy {

    public LoggingRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);

    }

    /// 父类处理后输出日志
    @Override
    public void retry(VolleyError error) throws VolleyError {
        long currentTimeMillis = System.currentTimeMillis();
        // When the parent throws because retries are used up, the log and timing below are
        // skipped.
        super.retry(error);

        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getCurrentRetryCount());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275061L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
