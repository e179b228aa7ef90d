/*
 * Tests WebResourceCache against a local JDK HttpServer that serves the same 100 KiB video on
 * every path and counts its requests. download works in the background, so each test polls
 * getLocalPath until it stops returning the URL itself. The tests then check three things: the
 * cached file matches the served bytes, a cached URL is not fetched again, and the cache is keyed
 * by the whole address, not just the file name.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WebResourceCacheTest {
    private HttpServer cdn;
    /**
     * 102,400 bytes; the loop in startCdn fills them with the repeating pattern 0..255, so a
     * truncated or shifted copy fails assertArrayEquals.
     */
    private final byte[] video = new byte[100 * 1024];
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startCdn() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port; the tests read it back through
        // getAddress().getPort().
        cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // The exact body length is declared, so the client can tell a complete download from a
            // partial one.
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        cdn.start();
    }

    @After
    public void stopCdn() {
        cdn.stop(0);
    }

    @Test
    public void downloadPrefetchesTheVideoIntoTheLocalCache() throws Exception {
        String url = "http://127.0.0.1:" + cdn.getAddress().getPort() + "/exam/q1.mp4";
        WebResourceCache cache = WebResourceCache.getInstance();
        // An address not yet cached maps to itself.
        assertEquals(url, cache.getLocalPath(url));

        cache.download(url, 1);
        // Polls every 20 ms for up to 10 seconds. If the deadline passes, getLocalPath still
        // returns the URL and the file assertions fail.
        long deadline = System.currentTimeMillis() + 10_000;
        while (cache.getLocalPath(url).equals(url) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        File local = new File(cache.cancelAndGetPath(url));
        assertTrue(local.isFile());
        assertArrayEquals(video, Files.readAllBytes(local.toPath()));

        // once cached, it is not fetched again
        cache.download(url, 1);
        // Gives a wrongly repeated download time to reach the server before the count is checked.
        Thread.sleep(200);
        assertEquals(1, requests.get());
    }

    @Test
    public void anAddressWithTheSameFileNameInAnotherFolderOrQueryIsNotServedTheCachedFile() throws Exception {
        String base = "http://127.0.0.1:" + cdn.getAddress().getPort();
        String url = base + "/exam/q2.mp4";
        WebResourceCache cache = WebResourceCache.getInstance();
        cache.download(url, 1);
        long deadline = System.currentTimeMillis() + 10_000;
        while (cache.getLocalPath(url).equals(url) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(new File(cache.getLocalPath(url)).isFile());

        // Only the exact address that was downloaded maps to the local file; a different folder or
        // an added query string still maps to itself.
        assertEquals(base + "/other/q2.mp4", cache.getLocalPath(base + "/other/q2.mp4"));
        assertEquals(url + "?v=2", cache.getLocalPath(url + "?v=2"));
    }
}
