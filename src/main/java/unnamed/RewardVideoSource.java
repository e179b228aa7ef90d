/*
 * A RewardVideoAdapter whose only behaviour of its own is reporting REWARD_VIDEO as its source
 * type. The constructor passes all its arguments through to the adapter unchanged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 激励视频广告源
 */
public class RewardVideoSource extends RewardVideoAdapter {


    public RewardVideoSource(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 mainAdListener, ViewConfig mainView, String bestGroup) {
        super(context, toast, positionConfigItem, mainAdListener, mainView, bestGroup);
    }

    /**
     * 广告源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274815L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
