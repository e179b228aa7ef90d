package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AdSdkInitializerTest {

    /** The start sets up the image loader the ad views display with, caching in memory and on disk. */
    @Test
    public void initializeSetsUpImageLoader() {
        // the image loader is a singleton that other test classes in this sandbox may have set up: start from none
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        assertFalse(ImageLoader.getInstance().isInited());
        AdSdkInitializer.initialize(RuntimeEnvironment.getApplication());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(ImageLoader.getInstance().getDiskCache());
        assertTrue(AdSdkInitializer.getConfig().isCacheInMemory());
        assertTrue(AdSdkInitializer.getConfig().isCacheOnDisk());
        ImageLoader.getInstance().destroy();
    }
}
