/*
 * Checks that LogUtils.warn is held back by two gates: the global enabled switch, and
 * LogTagFilter, which drops a tag carrying a LogConfigE value until disableTags names that value.
 * Messages are read back from Robolectric's ShadowLog, and tearDown closes both gates again so
 * later tests start quiet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.base.log.LogConfigE;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Logging (LogUtils with LogTagFilter): on only when enabled; channel tags stay quiet until disableTags lets them through. */
@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @After
    public void tearDown() {
        LogUtils.setEnabled(false);
        // A null array leaves no channel let through, which is the state the test expects at its
        // start.
        LogTagFilter.getInstance().disableTags(null);
    }

    private static List<String> logged() {
        return ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void filteredChannelsAndTheEnabledSwitch() {
        LogUtils.setEnabled(false);
        LogUtils.warn("plain", "m0");
        LogUtils.setEnabled(true);
        LogTagFilter.getInstance().disableTags(null);
        // No channel has been passed yet, so this AD_LOAD tag is dropped and m1 never appears.
        LogUtils.warn("x_" + LogConfigE.AD_LOAD.getValue(), "m1");
        LogUtils.warn("plain", "m2");
        LogTagFilter.getInstance().disableTags(new LogConfigE[]{LogConfigE.AD_LOAD});
        LogUtils.warn("x_" + LogConfigE.AD_LOAD.getValue(), "m3");

        // Only messages shaped m plus one digit are compared, so other captured log lines don't
        // matter; m0 is missing because logging was off.
        assertEquals(java.util.Arrays.asList("m2", "m3"),
                logged().stream().filter(m -> m.matches("m\\d")).collect(Collectors.toList()));
    }
}
