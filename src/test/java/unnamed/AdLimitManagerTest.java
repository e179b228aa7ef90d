package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Ad limits (AdLimitManager, asked by RewardAdComponent before each load): a rule applies to a position only for the
 * user groups it names. The day/times separator is a hidden string that reads "" here, so "35" reads as 3 days, 5 launches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLimitManagerTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppContextHolder.setApplication(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        UserConfig.getInstance().setBoolState(true); // the stored flag under which the client id is the Android id
        MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).clearAll();
        FreshState.reset(AdLimitManager.getInstance());
    }

    @Test
    public void ruleLimitsItsPositionForTheNamedUserGroupOnly() {
        int group = CodeUtils.getCheckDigit();
        int otherGroup = (group + 1) % 8;
        AdLimitManager.getInstance().updateRules("[{\"adPlacement\":\"pos-mine\",\"dayAndTimes\":\"35\",\"userGroup\":\"" + group
                + "\"},{\"adPlacement\":\"pos-theirs\",\"dayAndTimes\":\"35\",\"userGroup\":\"" + otherGroup + "\"}]");

        assertTrue(AdLimitManager.getInstance().isWithinLimit("pos-mine"));
        assertFalse(AdLimitManager.getInstance().isWithinLimit("pos-theirs"));
        assertFalse(AdLimitManager.getInstance().isWithinLimit("pos-unlisted"));
    }

    @Test
    public void aRuleWithoutUserGroupDoesNotDropTheRulesAfterIt() {
        int group = CodeUtils.getCheckDigit();
        AdLimitManager.getInstance().updateRules("[{\"adPlacement\":\"pos-nogroup\",\"dayAndTimes\":\"35\"},"
                + "{\"adPlacement\":\"pos-mine\",\"dayAndTimes\":\"35\",\"userGroup\":\"" + group + "\"}]");

        assertFalse(AdLimitManager.getInstance().isWithinLimit("pos-nogroup"));
        assertTrue(AdLimitManager.getInstance().isWithinLimit("pos-mine"));
    }
}
