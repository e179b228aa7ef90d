/*
 * Passes request, user-info and response callbacks through to one delegate, timing each call.
 * setListener can replace the delegate at any time. Until one is set, or after null is set,
 * callbacks are dropped.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class TimedAdListener implements AdCallback3 {

    /**
     * Null until setListener runs; every callback checks it before forwarding.
     */
    private AdCallback3 delegate;

    public void setListener(AdCallback3 callback) {
        long current2 = System.currentTimeMillis();
        this.delegate = callback;
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275461L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRequest(BookRecord result) {
        long current2 = System.currentTimeMillis();
        // The result is forwarded unchanged; a null delegate makes this a no-op apart from the
        // timing.
        if (delegate != null) {
            delegate.onRequest(result);
        }
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275461L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        long current2 = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onUserInfo(userInfo);
        }
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275461L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        long current2 = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onResp(resp);
        }
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275461L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
