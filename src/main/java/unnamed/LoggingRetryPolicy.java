package unnamed;

import com.android.volley.VolleyError;

public class LoggingRetryPolicy extends IlI11 {

    public LoggingRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);

    }

    /// 父类处理后输出日志
    @Override
    public void Il1l(VolleyError error) throws VolleyError {
        long currentTimeMillis = System.currentTimeMillis();
        super.Il1l(error);

        AdLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + iIiil1());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275061L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
