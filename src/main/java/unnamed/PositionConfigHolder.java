/*
 * Holds one PositionConfigBean. getConfig marks the bean as a preset-cache value before returning
 * it, and setConfig replaces it. Both methods time themselves and print the elapsed milliseconds
 * when they exceed a fixed threshold. ready is a public flag that nothing shown here reads.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {
    public boolean ready;


    @Nullable
    public PositionConfigBean getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        if (config != null) {
            // This changes the stored bean itself on every read, so any holder of the same
            // reference sees the flag. When no config is stored, null is returned and nothing is
            // marked.
            config.setUsePresetCache(true); //标记使用预置缓存
        }
        PositionConfigBean positionConfigBean = config;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275067L) {
            System.out.println(currentTimeMillis2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean;
    }



    public void setConfig(PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        this.config = positionConfigBean;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275067L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private PositionConfigBean config;
}
