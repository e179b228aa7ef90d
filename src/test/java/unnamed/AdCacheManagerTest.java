/*
 * Checks that AdCacheManager takes an ad's cache lifetime from the impression limits in AdConfig4:
 * the loader's position type and the name its source gives pick a limit, whose limitedTime in
 * seconds is both the cached price and the validity window after markLoaded. Loaders come from an
 * anonymous AdLoader that never loads, with an AbstractToast whose getMessage returns the platform
 * name. Time moves only through Robolectric's ShadowSystemClock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdCacheManagerTest {

    @After
    public void tearDown() {
        // Clears the static config so later tests start with none.
        AdCacheManager.updateConfig(null);
    }

    private static AbstractToast source(String name) {
        return new AbstractToast() {
            @Override
            public String getMessage() {
                return name;
            }

            @Override
            public void showInternal(Context context, AdConfig3 adConfig) {
            }
        };
    }

    private static AdLoader loader(String platform, int positionType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("code-" + platform);
        item.setAdPositionType(positionType);
        // loadAd does nothing, so a loader counts as loaded only after markLoaded.
        return new AdLoader(RuntimeEnvironment.getApplication(), source(platform), item, null, new ViewConfig(), "pos-1") {
            @Override
            public void loadAd() {
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.REWARD_VIDEO;
            }
        };
    }

    /** A loaded ad stays valid for the seconds the impression limit of its position type and platform gives, then not. */
    @Test
    public void cacheValidityFollowsThePlatformLimitOfThePositionType() {
        AdConfig4.BiddingLimit limit = new AdConfig4.BiddingLimit();
        limit.limitedPlatform = "csj";
        limit.limitedBidding = true;
        limit.limitedTime = 60;
        AdConfig4.ImpressionLimit impressionLimit = new AdConfig4.ImpressionLimit();
        impressionLimit.adPositionType = "3";
        impressionLimit.platformLimits = new ArrayList<>(List.of(limit));
        AdConfig4 config = new AdConfig4();
        config.impressionLimits = new ArrayList<>(List.of(impressionLimit));
        AdCacheManager.updateConfig(config);

        AdLoader csj = loader("csj", 3);
        AdLoader gdt = loader("gdt", 3);
        // Trace: csj under type "3" has limitedTime 60, so its price is 60; gdt has no limit entry
        // and gets null.
        assertEquals(Integer.valueOf(60), AdCacheManager.getCachedPrice(csj, false));
        assertNull(AdCacheManager.getCachedPrice(gdt, false));
        // Before markLoaded nothing is cached, so csj is not valid.
        assertFalse(AdCacheManager.isCacheValid(csj));

        AdCacheManager.markLoaded(csj);
        AdCacheManager.markLoaded(gdt);
        // One second after marking, csj is within its 60 s; gdt has no limit, so it never counts
        // as valid.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(AdCacheManager.isCacheValid(csj));
        assertFalse(AdCacheManager.isCacheValid(gdt));

        // Now 61 s after marking, past the 60 s limit, csj is no longer valid.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertFalse(AdCacheManager.isCacheValid(csj));
    }
}
