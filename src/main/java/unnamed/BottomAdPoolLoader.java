/*
 * Parses a decoded JSON string into a BottomAdPoolConfig, hands it to an optional callback, then
 * prints a decoded message if the elapsed time exceeds a fixed limit.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolLoader {
    /**
     * Decoded once per instance, so every loadConfig call parses the same text.
     */
    private final String configJson = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * 加载 BottomAdPoolConfig
     *
     * @param callback 接收解析结果的回调，可为 null
     */
    public void loadConfig(BidCallback<BottomAdPoolConfig> callback) {
        long costTime = System.currentTimeMillis();
        // Parsing runs even when callback is null.
        BottomAdPoolConfig config = JSON.parseObject(configJson, BottomAdPoolConfig.class);

        if (callback != null) {
            callback.onSuccess(config);
        }
        // The measured time includes the callback's own work, because onSuccess runs before this
        // subtraction.
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1712718275219L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
