/*
 * Checks that TimedAdListener passes onUserInfo through to the AdCallback3 set with setListener,
 * handing on the same UserInfo object. The one-slot array captures what the callback receives.
 * assertSame requires that exact instance, not an equal copy.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

public class TimedAdListenerTest {
    @Test
    public void userInfoGoesOnToTheListenerSet() {
        UserInfo[] seen = new UserInfo[1];
        TimedAdListener timed = new TimedAdListener();
        timed.setListener(new AdCallback3() {
            @Override public void onResp(BaseResp resp) { }
            @Override public void onRequest(BookRecord result) { }
            @Override public void onUserInfo(UserInfo userInfo) { seen[0] = userInfo; }
        });
        UserInfo userInfo = new UserInfo();
        timed.onUserInfo(userInfo);
        assertSame(userInfo, seen[0]);
    }
}
