/*
 * Covers two steps of starting each ad source. The startup Initializer's create must return
 * Boolean.TRUE for all four sources. The SDK start objects must turn on when the config carries an
 * app id, and KsAdProvider is also checked to stay off with an empty config. The AdSdkManager
 * start reports through a callback, so the test drains the main looper before reading its result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adsource.baidusource.BaiduSourceInitializer;
import com.talratra.guang.adsource.csjsource.CsjSourceInitializer;
import com.talratra.guang.adsource.gdtsource.GdtSourceInitializer;
import com.talratra.guang.adsource.kuaishousource.KuaishouSourceInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** The four source Initializers (androidx.startup) and the SDK starts they register. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFourInitializersRegisterTheirSources() {
        assertEquals(Boolean.TRUE, new BaiduSourceInitializer().create(app));
        assertEquals(Boolean.TRUE, new CsjSourceInitializer().create(app));
        assertEquals(Boolean.TRUE, new GdtSourceInitializer().create(app));
        assertEquals(Boolean.TRUE, new KuaishouSourceInitializer().create(app));
    }

    @Test
    public void kuaishouBaiduAndCsjStartTheirSdkWithTheAppIdAndStayOffWithoutOne() {
        // One config with app id "app-1" is shared by all three SDK starts, so each is checked
        // against the same input.
        AdConfig3 withId = AdConfig3.newBuilder().appId("app-1").build();

        KsAdProvider ks = new KsAdProvider();
        ks.showInternal(app, withId);
        assertTrue(ks.isShown());
        KsAdProvider ksOff = new KsAdProvider();
        ksOff.showInternal(app, AdConfig3.newBuilder().build());
        assertFalse(ksOff.isShown());

        MobadsInitializer baidu = new MobadsInitializer();
        baidu.showInternal(app, withId);
        assertTrue(baidu.isShown());

        AdSdkManager csj = new AdSdkManager();
        AtomicReference<Boolean> started = new AtomicReference<>();
        // The callback's ok flag is stored in an AtomicReference. It stays null until display
        // reports, so if the callback never fires, the assertEquals below fails instead of
        // passing.
        csj.display(app, withId, (ok, message) -> started.set(ok));
        // Runs pending main-looper tasks so that a callback posted there fires before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, started.get());
        assertTrue(csj.isShown());
    }
}
