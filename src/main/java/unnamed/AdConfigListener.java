package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Result of loading a position's config. */
public interface AdConfigListener {
    void onSuccess(PositionConfigBean positionConfig);

    void onError(int code, String message);
}
