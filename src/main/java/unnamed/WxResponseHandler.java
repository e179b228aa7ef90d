/*
 * Receives a WeChat SDK response together with a share-state listener and uses neither. The
 * handler only measures its own elapsed time.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHandler {
    /**
     * 接收微信回调结果，不做处理
     */
    public static void handleResponse(AdCallback3 shareStateListener, BaseResp baseResp) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718274723L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
