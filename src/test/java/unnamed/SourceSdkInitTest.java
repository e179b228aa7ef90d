/*
 * Robolectric tests of GdtAdInitializer.showInternal. Each case builds an AdConfig3, starts a new
 * initializer with it against the test Application, and then checks isShown and the stored app id.
 * The first case passes the id directly. The second checks that an id given only through the ids
 * map is still picked up, and that a config with neither leaves the initializer off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceSdkInitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gdtStartsItsSdkWithTheConfiguredAppId() {
        GdtAdInitializer gdt = new GdtAdInitializer();

        // The app id is set straight on the builder with no ids map, so the stored id must equal
        // this exact string.
        gdt.showInternal(app, AdConfig3.newBuilder().appId("1110012345").build());

        assertTrue(gdt.isShown());
        assertEquals("1110012345", gdt.getStoredAppId());
    }

    @Test
    public void gdtFallsBackToTheSourcesIdListAndStaysOffWithoutAnyId() {
        // the tag the initializer asks the id list for is a hidden string: "" here
        GdtAdInitializer fromList = new GdtAdInitializer();
        fromList.showInternal(app, AdConfig3.newBuilder()
                .ids(Collections.singletonMap("", Collections.singletonList("1110099999"))).build());
        assertTrue(fromList.isShown());
        assertEquals("1110099999", fromList.getStoredAppId());

        GdtAdInitializer none = new GdtAdInitializer();
        none.showInternal(app, AdConfig3.newBuilder().build());
        // The empty builder gives neither an app id nor an ids map, so the start must not happen
        // at all.
        assertFalse(none.isShown());
    }
}
