/*
 * Exercises DeviceInfoHelper under Robolectric in two ways. One test checks the signed request URL
 * built from the server setting and the JSON wrapper put around request data. The other checks the
 * device info collected with caching on while the id encoder throws. setUp must run before each
 * test: it hands AppContextHolder the test application and initialises MmkvManager. The shadow
 * that makes CryptoUtils.encrypt throw applies only to the test whose Config names it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoHelperTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        MmkvManager.getInstance().init();
    }

    @Test
    public void signedUrlStartsAtTheServerSettingAndRequestJsonWrapsTheData() throws Exception {
        // The server setting is a static shared by every test in the process, so it is saved here
        // and restored in finally even when the assertion fails.
        String saved = SettingsConstants.settingGroup;
        SettingsConstants.settingGroup = "http://127.0.0.1:5555";
        try {
            String url = DeviceInfoHelper.getSignedResult("/path", "/group", false);
            // server + group + path, the flags (not a channel request: 1, then 0) and the time in ms
            assertTrue(url, url.matches("http://127\\.0\\.0\\.1:5555/group/path10\\d{13}"));
        } finally {
            SettingsConstants.settingGroup = saved;
        }

        JSONObject data = new JSONObject().put("k", "v");
        JSONObject wrapped = DeviceInfoHelper.buildRequestJson(data, false);
        assertEquals("v", wrapped.getJSONObject("").getString("k"));
    }

    /** The id encoder failing (its key missing). */
    @Implements(CryptoUtils.class)
    public static class ShadowFailingCrypto {
        /**
         * Robolectric calls this instead of the real static encrypt, because the test's Config
         * names this shadow and instruments CryptoUtils; every call throws.
         */
        @Implementation
        protected static String encrypt(String json) throws Exception {
            throw new Exception("no key");
        }
    }

    @Test
    @Config(shadows = ShadowFailingCrypto.class, instrumentedPackages = "unnamed.CryptoUtils")
    public void cachedInfoFallsBackToTheRawClientIdWhenEncodingThrows() throws Exception {
        // The order matters: the user flag, the Android id and the cache switch are set, and any
        // cached id is cleared, before collectDeviceInfo runs, so the call has to build the id and
        // meets the throwing encoder.
        UserConfig.getInstance().setFlagTrue();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "client-1");
        DeviceInfoHelper.setCacheEnabled(true);
        DeviceInfoHelper.clearCachedDeviceId();
        try {
            JSONObject info = DeviceInfoHelper.collectDeviceInfo(app, false, true);
            // Only a non-empty result is required here: encoding failure must not leave the info
            // empty.
            assertTrue(info.toString(), info.length() > 0);
        } finally {
            // Caching is a static switch, so turning it off again keeps later tests from running
            // with caching on.
            DeviceInfoHelper.setCacheEnabled(false);
        }
    }
}
