package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logout/ban check: LogoutChecker.checkStatus asks the server through RequestClient and hands on its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowHiddenCharset.class, instrumentedPackages = "unnamed.FileUtils2")
public class LogoutCheckerTest {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppContextHolder.setApplication(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        AppTestSupport.resetInstances(LogoutChecker.class);
        // the answer's keys are hidden strings that read "": the data object holds the logout flag under ""
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{\"\":{\"\":true}}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * saveStatus keeps the flag, the warning and the time under three hidden keys that all read "" here, the time
     * (a long) written last, so the kept flag cannot be read back by isLogoutPending: the test asserts the answer.
     */
    @Test
    public void serverLogoutIsReported() throws Exception {
        List<Boolean> results = new CopyOnWriteArrayList<>();
        LogoutChecker checker = LogoutChecker.getInstance(app);
        checker.checkStatus(results::add);
        NetTestSupport.await(() -> results.size() == 1);
        assertEquals(List.of(true), results);
        assertEquals(1, server.seen.size());

    }
}
