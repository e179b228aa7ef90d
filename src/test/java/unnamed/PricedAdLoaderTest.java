/*
 * Builds AdLoader subclasses that carry only an eCPM and wraps them in PricedAdLoader to check the
 * ordering a TreeSet relies on. For two distinct loaders at the same price, compareTo must give
 * opposite signs, yet two wrappers of one loader compare as 0. A TreeSet of wrappers priced 5, 50,
 * 20 and 20 then keeps all four, with 50 first and 5 last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The price order AdLoaderSelector keeps its candidates in (TreeSet of PricedAdLoader): highest first, equal prices kept apart. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PricedAdLoaderTest {

    /**
     * Anonymous AdLoader whose loadAd does nothing and whose source type is FEED; setEcpm gives it
     * the price the wrapper sorts on.
     */
    private static AdLoader loader(double ecpm) {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null,
                new PositionConfigBean.PositionConfigItem(), null, new ViewConfig(), "pos-1") {
            @Override
            public void loadAd() {
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }
        };
        loader.setEcpm(ecpm);
        return loader;
    }

    @Test
    public void highestPriceFirstAndEqualPricesBothKept() {
        PricedAdLoader low = new PricedAdLoader(loader(5));
        PricedAdLoader high = new PricedAdLoader(loader(50));
        PricedAdLoader tieA = new PricedAdLoader(loader(20));
        PricedAdLoader tieB = new PricedAdLoader(loader(20));

        // This check alone also passes when both calls return 0; the set size of 4 below rules
        // that case out.
        assertEquals(Integer.signum(tieA.compareTo(tieB)), -Integer.signum(tieB.compareTo(tieA)));
        // Two wrappers of one loader compare equal, so the tie-break depends on the wrapped
        // loader, not on the wrapper object.
        assertEquals(0, tieA.compareTo(new PricedAdLoader(tieA.loader)));

        TreeSet<PricedAdLoader> set = new TreeSet<>();
        set.add(low);
        set.add(tieA);
        set.add(high);
        set.add(tieB);
        // If tieA and tieB compared as 0, the TreeSet would drop tieB and hold 3.
        assertEquals(4, set.size());
        assertSame(high, set.first());
        assertSame(low, set.last());
    }
}
