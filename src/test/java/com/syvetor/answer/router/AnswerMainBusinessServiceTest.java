/*
 * Robolectric tests of AnswerMainBusinessService. One test checks that a user-group JSON object
 * reaches UserGroupTestManager. The other checks that recordLaunch counts launches in UsageTracker
 * and sets PendingBoolean's pending value to false only from the second launch on.
 */
package com.syvetor.answer.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.syvetor.answer.util.UserGroupTestManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PendingBoolean;
import unnamed.UsageTracker;

@RunWith(RobolectricTestRunner.class)
public class AnswerMainBusinessServiceTest {

    @Test
    public void userGroupsFromTheServerReachTheTestGroupManager() throws Exception {
        // the keys are hidden strings (they read as "" here)
        new AnswerMainBusinessService().updateUserGroups(new JSONObject("{\"\":{\"\":\"2,5\"}}"));
        UserGroupTestManager groups = UserGroupTestManager.Companion.getInstance();
        // The one group entry fills all three group ids with the same value.
        assertEquals("2,5", groups.getPrimaryGroupId());
        assertEquals("2,5", groups.getSecondaryGroupId());
        assertEquals("2,5", groups.getTertiaryGroupId());
    }

    @Test
    public void launchesAreCountedAndALaterLaunchIsNoLongerTheFirst() {
        AnswerMainBusinessService service = new AnswerMainBusinessService();
        // Clears the shared singleton so a value left by an earlier test cannot pass this one.
        PendingBoolean.INSTANCE.setPendingValue(null);
        service.recordLaunch(null);
        assertEquals(1, UsageTracker.INSTANCE.loadStats().getTotalCount());
        // The first launch leaves the pending value at null, as set by the reset above.
        assertNull(PendingBoolean.INSTANCE.getPendingValue());
        service.recordLaunch(null);
        assertEquals(2, UsageTracker.INSTANCE.loadStats().getTotalCount());
        // assertFalse unboxes the Boolean, so a null here fails with NullPointerException rather
        // than an assertion error.
        assertFalse(PendingBoolean.INSTANCE.getPendingValue());
    }
}
