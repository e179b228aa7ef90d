/*
 * Tests DownloadCache against local HTTP servers. A fetched file is stored through StrategyManager
 * and then served from there, while an error status or a truncated body ends in onError with no
 * file kept. setUp starts the config with an app id and starts a server that answers every request
 * with fixed bytes. It also deletes files left under the keys these tests use, so each test starts
 * with nothing cached. Callbacks land in AtomicReferences that the tests poll with
 * NetTestSupport.await, since a result may arrive after get returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The strategy file cache: DownloadCache.get fetches once and keeps the file; an HTTP error is an error, not a cached file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadCacheTest {
    /**
     * Answers the default route and is closed in tearDown; the tests count its seen list to know
     * how many requests reached it.
     */
    private NetTestSupport.Server server;
    private DownloadCache cache;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").build());
        server = new NetTestSupport.Server(request -> "strategy-bytes".getBytes(StandardCharsets.UTF_8));
        // Backed by StrategyManager's singleton, the same store the tests query with
        // getExistingFile.
        cache = new DownloadCache(StrategyManager.getInstance());
        // A file left from an earlier run would let get answer without any request, which would
        // break the request count and the error checks.
        for (String key : new String[]{"file-ok", "file-bad", "file-slow", "file-cut"}) {
            File old = StrategyManager.getInstance().getExistingFile(key);
            if (old != null) {
                old.delete();
            }
        }
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Maps the two BidCallback outcomes onto two references, so a test can tell success (the
     * stored file's path) from failure (the message).
     */
    private static BidCallback<String> callback(AtomicReference<String> path, AtomicReference<String> error) {
        return new BidCallback<String>() {
            @Override
            public void onSuccess(String result) {
                path.set(result);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        };
    }

    /**
     * The URL is the server setting followed by the key; the call blocks until either reference is
     * set.
     */
    private void get(String key, AtomicReference<String> path, AtomicReference<String> error) throws Exception {
        cache.get(key, SettingsConstants.settingGroup + key, callback(path, error));
        NetTestSupport.await(() -> path.get() != null || error.get() != null);
    }

    @Test
    public void theFileIsFetchedOnceThenServedFromTheCache() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        get("file-ok", path, error);
        // The success value is a path, and the file at that path must hold exactly the body the
        // server sent.
        assertEquals("strategy-bytes", new String(Files.readAllBytes(new File(path.get()).toPath()), StandardCharsets.UTF_8));

        // A fresh reference catches the second result; the error reference is reused since no
        // error is expected.
        AtomicReference<String> again = new AtomicReference<>();
        get("file-ok", again, error);
        assertEquals(path.get(), again.get());
        // One request in all proves the second get was served from the stored file.
        assertEquals(1, server.seen.size());
    }

    @Test
    public void anHttpErrorIsReportedAndNotKept() throws Exception {
        // Set before the request, so the server answers it with status 500.
        server.status = 500;
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        get("file-bad", path, error);

        assertNull(path.get());
        // The error message is the status code as text.
        assertEquals("500", error.get());
        // Nothing is stored under the key, so the failed fetch leaves the cache as it was.
        assertTrue(StrategyManager.getInstance().getExistingFile("file-bad") == null);
    }

    @Test
    public void aBodyCutOffMidwayIsReportedAndNotKept() throws Exception {
        // A raw socket on loopback with port 0 (the system picks a free one) and backlog 1, so the
        // response can be written by hand.
        try (java.net.ServerSocket cut = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (java.net.Socket client = cut.accept()) {
                    // Reads the request before replying, so the reply follows it.
                    client.getInputStream().read(new byte[4096]);
                    // The headers promise 100 bytes but only 5 follow before the socket closes, so
                    // the body is cut off midway.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\nstrat".getBytes(StandardCharsets.UTF_8));
                } catch (java.io.IOException ignored) {
                }
            }).start();
            AtomicReference<String> path = new AtomicReference<>();
            AtomicReference<String> error = new AtomicReference<>();
            cache.get("file-cut", "http://127.0.0.1:" + cut.getLocalPort() + "/file-cut", callback(path, error));
            // await returns on either outcome; the test then requires that no path was delivered.
            NetTestSupport.await(() -> path.get() != null || error.get() != null);

            assertNull(path.get());
            // The 5 partial bytes must not be kept as the file.
            assertNull(StrategyManager.getInstance().getExistingFile("file-cut"));
        }
    }

    @Test
    public void aSecondCallerWhileTheBodyIsWrittenGetsTheWholeFile() throws Exception {
        // Holds back the last 3 bytes of the body until the second caller has asked.
        CountDownLatch release = new CountDownLatch(1);
        try (java.net.ServerSocket slow = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (java.net.Socket client = slow.accept()) {
                    client.getInputStream().read(new byte[4096]);
                    // Content-Length 8 with only 5 bytes sent, so the body is still incomplete
                    // when the second get arrives.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 8\r\n\r\nstrat".getBytes(StandardCharsets.UTF_8));
                    client.getOutputStream().flush();
                    // Blocks the server thread here until the test releases it, keeping the
                    // download in progress.
                    release.await();
                    client.getOutputStream().write("egy".getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }).start();
            String url = "http://127.0.0.1:" + slow.getLocalPort() + "/file-slow";
            AtomicReference<String> first = new AtomicReference<>();
            AtomicReference<String> second = new AtomicReference<>();
            AtomicReference<String> error = new AtomicReference<>();
            cache.get("file-slow", url, callback(first, error));
            // Waits until the store reports a file for the key, which happens while the body is
            // still partial.
            NetTestSupport.await(() -> StrategyManager.getInstance().getExistingFile("file-slow") != null);
            cache.get("file-slow", url, callback(second, error));
            // The second caller must not be handed the partial file at once.
            assertNull(second.get());
            // Lets the server send the last 3 bytes.
            release.countDown();
            NetTestSupport.await(() -> second.get() != null);

            // 5 bytes plus 3 bytes: "strat" and "egy" make the full 8-byte body, so the second
            // caller got the finished file.
            assertEquals("strategy", new String(Files.readAllBytes(new File(second.get()).toPath()), StandardCharsets.UTF_8));
        }
    }
}
