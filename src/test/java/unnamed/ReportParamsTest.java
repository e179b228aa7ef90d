/*
 * Builds ReportParams from a map whose only key is "other" and checks that getFirstValue stays
 * null when the query entry is absent.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportParamsTest {
    @Test
    public void aMapWithoutTheQueryLeavesTheQueryValuesUnset() {
        ReportParams params = new ReportParams(Collections.singletonMap("other", "x"), true);
        assertNull(params.getFirstValue());
    }
}
