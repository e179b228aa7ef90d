package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Provider;
import java.security.Security;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoHelperTest {
    private static final String PROVIDER = "HiddenNameMd5ForDeviceInfo";
    private Application app;

    /** The digest name is a hidden string that reads "" here: a test-only provider answers MD5 under it. */
    @BeforeClass
    public static void registerMd5UnderTheHiddenName() {
        Provider provider = new Provider(PROVIDER, "1.0", "MD5 under the name \"\"") {
        };
        provider.put("MessageDigest.", "sun.security.provider.MD5");
        Security.addProvider(provider);
    }

    @AfterClass
    public static void removeProvider() {
        Security.removeProvider(PROVIDER);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        MmkvManager.getInstance().init();
    }

    @Test
    public void deviceJsonIsSignedWithAnMd5() throws Exception {
        JSONObject info = DeviceInfoHelper.getDeviceInfo(app);

        // every field name is a hidden string (""), so the last field written, the signature, is what stays
        String sign = info.getString("");
        assertTrue(sign, sign.matches("[0-9a-f]{32}"));
    }

    @Test
    public void signedUrlStartsAtTheServerSettingAndRequestJsonWrapsTheData() throws Exception {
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
}
