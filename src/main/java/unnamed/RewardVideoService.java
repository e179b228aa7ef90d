/*
 * Declares two calls that take a Context and report back through a ResultCallback.
 */
package unnamed;

import android.content.Context;

/**
 * 微信授权与解除授权。
 */
public interface RewardVideoService {
    void showRewardAd(Context context, ResultCallback callback);

    void showRewardAdNoCheck(Context context, ResultCallback callback);
}
