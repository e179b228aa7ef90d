/*
 * Registers a source config whose adapter class is the nested Factory, asks
 * AdLoaderFactory5.loadAd for a loader for a source of that name, and checks that it returns the
 * very object the factory built, carrying the passed config item. A source name with no registered
 * config yields null. The static field made carries the built loader from the factory back to the
 * assertions: the factory writes it during loadAd and the test reads it afterwards.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AdLoaderFactory5.loadAd makes the loader through the source's registered factory (AdConfig2.adapterClass.createLoader). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdLoaderFactory5Test {

    /**
     * Needed because the test hands over only Factory.class and never holds the factory instance,
     * so a static field is the one way the loader it builds can reach the assertions.
     */
    static AdLoader made;

    /**
     * Public and static with the implicit no-argument constructor, so that code given only the
     * class object can create it; the stub loader's loadAd is empty, so no ad request starts.
     */
    public static class Factory implements AdLoaderFactory3 {
        @Override
        public AdLoader createLoader(Context context, AbstractToast source, PositionConfigBean.PositionConfigItem configItem,
                                     AdListener2 adListener, ViewConfig viewConfig, String positionId) {
            made = new AdLoader(context, source, configItem, adListener, viewConfig, positionId) {
                @Override
                public void loadAd() {
                }

                @Override
                public AdSourceType getAdSourceType() {
                    return AdSourceType.FEED;
                }
            };
            return made;
        }
    }

    /**
     * The two loadAd calls below differ only in this name: the one matching config.sourceName
     * yields a loader, the other does not.
     */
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

    @Test
    public void loaderComesFromTheSourcesFactory() {
        AdConfig2 config = new AdConfig2();
        config.sourceName = "factory5-test";
        config.adapterClass = Factory.class;
        // Registration is static and global, so sourceName must equal the name the source's
        // getMessage returns.
        AdPlatformManager.putConfig(config);
        Context context = RuntimeEnvironment.getApplication();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();

        AdLoader loader = AdLoaderFactory5.loadAd(context, source("factory5-test"), item, null, new ViewConfig(), "pos-1");
        assertSame(made, loader);
        // Shows that the loader was built from the passed item, not a copy or a default.
        assertSame(item, loader.getConfigItem());

        assertNull(AdLoaderFactory5.loadAd(context, source("not-registered"), item, null, new ViewConfig(), "pos-1"));
    }
}
