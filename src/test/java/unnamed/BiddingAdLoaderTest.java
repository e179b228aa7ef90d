/*
 * Checks BiddingAdLoader.computeLossPrice on an anonymous subclass whose loading and win/loss
 * notification methods do nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The loss price a bidding loader reports: the winner's eCPM plus the price ratio (1 unless configured), in cents. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class BiddingAdLoaderTest {

    @Test
    public void theLossPriceKeepsTheCents() throws Exception {
        // Resetting AdConfigManager2 clears any configured ratio from earlier tests, so the
        // default ratio applies.
        FreshState.reset(AdConfigManager2.getInstance());
        BiddingAdLoader loader = new BiddingAdLoader(RuntimeEnvironment.getApplication(), null,
                new PositionConfigBean.PositionConfigItem(), null, new ViewConfig(), "pos-1") {
            @Override
            public void loadAd() {
            }

            @Override
            public void requestAd() {
            }

            @Override
            public void notifyLoss() {
            }

            @Override
            public void notifyWin() {
            }
        };
        // 12.34 plus the ratio 1 gives 13.34, which is 1334 in cents. The exact expectation shows
        // the fraction is kept, not truncated.
        assertEquals(1334, loader.computeLossPrice(12.34));
    }
}
