/*
 * Supplies the network plumbing for tests. Server starts a JDK HttpServer on a free loopback port,
 * records each request as a Seen, and answers with the bytes a caller-given function returns. It
 * also points SettingsConstants.settingGroup at a HeaderRelay placed in front of it. The relay
 * forwards raw HTTP, names header lines that begin with a colon, and pipes the answers back
 * unchanged. installSdkApi puts an AdSdkApi into ModuleRegistry's static modules map, and await
 * polls a condition while it idles the main looper.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Test helpers for net's jobs: the app's server played by a JDK HttpServer on 127.0.0.1, the server
 * address set through SettingsConstants.settingGroup, and the SDK settings module the requests read.
 */
final class NetTestSupport {

    /** One request as the server saw it. */
    static final class Seen {
        final String method;
        final String path;
        final Map<String, List<String>> headers;
        /**
         * Raw body bytes as received; text decodes them as UTF-8.
         */
        final byte[] body;

        Seen(String method, String path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        String text() {
            return new String(body, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** A local server answering every path with what the answer function gives for the request. */
    static final class Server implements AutoCloseable {
        final HttpServer http;
        /**
         * The handler adds to this list on the server's dispatch thread while the test thread
         * reads it, hence a copy-on-write list.
         */
        final List<Seen> seen = new CopyOnWriteArrayList<>();
        /**
         * Sent with every answer; it is volatile so that a change made from the test thread is
         * seen by the handler thread.
         */
        volatile int status = 200;

        Server(Function<Seen, byte[]> answer) throws IOException {
            // Port 0 lets the system pick a free port, and a backlog of 0 means the system
            // default.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                byte[] body = readAll(exchange.getRequestBody());
                Seen request = new Seen(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                        exchange.getRequestHeaders(), body);
                // The request is recorded before answer runs, so an answer function sees it
                // already in seen.
                seen.add(request);
                byte[] out = answer.apply(request);
                // For HttpServer a length of -1 means no body, while 0 would mean a chunked body,
                // so an empty answer must map to -1.
                exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            http.start();
            relay = new HeaderRelay(http.getAddress().getPort());
            // Clients are sent to the relay's port, never straight to the server's; each new
            // Server overwrites this address.
            SettingsConstants.settingGroup = "http://127.0.0.1:" + relay.port() + "/";
        }

        final HeaderRelay relay;

        @Override
        public void close() {
            // The relay stops accepting first, then stop(0) closes the server without waiting for
            // open exchanges.
            relay.close();
            http.stop(0);
        }
    }

    /**
     * Test-only relay in front of the server: the app's header names are hidden strings that read "",
     * and the JDK server answers 400 to a header line without a name, so the relay names such lines
     * "x-hidden" (nothing else is changed).
     */
    static final class HeaderRelay implements AutoCloseable {
        private final java.net.ServerSocket socket;

        HeaderRelay(int target) throws IOException {
            // Port 0 picks a free port, with a backlog of 50, bound to loopback only.
            socket = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                // Closing the socket makes accept throw, which ends this loop through the catch
                // below.
                while (!socket.isClosed()) {
                    try {
                        java.net.Socket client = socket.accept();
                        // Each client gets its own connection to the server and two daemon
                        // threads, one per direction, so the threads never keep the JVM alive.
                        java.net.Socket server = new java.net.Socket("127.0.0.1", target);
                        Thread up = new Thread(() -> pumpRequests(client, server));
                        Thread down = new Thread(() -> pipe(server, client));
                        up.setDaemon(true);
                        down.setDaemon(true);
                        up.start();
                        down.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        int port() {
            return socket.getLocalPort();
        }

        /**
         * Forwards requests one at a time: it reads header lines up to the blank line, then copies
         * exactly Content-Length body bytes, so several requests on one kept-alive connection keep
         * their boundaries.
         */
        private static void pumpRequests(java.net.Socket client, java.net.Socket server) {
            try {
                java.io.InputStream in = new java.io.BufferedInputStream(client.getInputStream());
                OutputStream out = server.getOutputStream();
                while (true) {
                    long length = 0;
                    StringBuilder head = new StringBuilder();
                    String line;
                    while ((line = readLine(in)) != null && !line.isEmpty()) {
                        // For example, the line ":abc" is sent on as "x-hidden:abc".
                        if (line.startsWith(":")) {
                            line = "x-hidden" + line;
                        }
                        if (line.toLowerCase(java.util.Locale.ROOT).startsWith("content-length:")) {
                            // 15 is the length of "content-length:", so "Content-Length: 42" gives
                            // 42; the match ignores case.
                            length = Long.parseLong(line.substring(15).trim());
                        }
                        head.append(line).append("\r\n");
                    }
                    // The stream ended before a full head arrived: half-closing the server's side
                    // lets it see the end, and the down pipe can finish.
                    if (line == null) {
                        server.shutdownOutput();
                        return;
                    }
                    // ISO-8859-1 turns each char back into the same single byte that readLine cast
                    // it from.
                    out.write(head.append("\r\n").toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                    for (long i = 0; i < length; i++) {
                        out.write(in.read());
                    }
                    out.flush();
                }
            } catch (IOException ignored) {
                // connection closed
            }
        }

        /**
         * Reads up to a line feed and drops a trailing carriage return. It returns an empty string
         * for the blank line that ends a head, and null only when the stream ends with nothing
         * read.
         */
        private static String readLine(java.io.InputStream in) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                if (c == '\n') {
                    int last = sb.length() - 1;
                    return last >= 0 && sb.charAt(last) == '\r' ? sb.substring(0, last) : sb.toString();
                }
                sb.append((char) c);
            }
            // A last line without a line feed is still returned as it is.
            return sb.length() == 0 ? null : sb.toString();
        }

        private static void pipe(java.net.Socket from, java.net.Socket to) {
            try {
                java.io.InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                byte[] buffer = new byte[8192];
                // Copies until the end of the stream, then half-closes the other socket so that
                // its reader also sees the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
                to.shutdownOutput();
            } catch (IOException ignored) {
                // connection closed
            }
        }

        @Override
        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing
            }
        }
    }

    /**
     * Reads the stream to its end into one array; an empty body gives an empty array.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] utf8(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Makes ModuleRegistry hand out the given AdSdkApi, as the program's registrar does with its own. */
    @SuppressWarnings("unchecked")
    static void installSdkApi(Application app, AdSdkApi api) throws Exception {
        // The module gets the application before it is registered, matching what
        // ModuleRegistry.initModules does for the modules it creates.
        api.attachApplication(app);
        Field field = ModuleRegistry.class.getDeclaredField("modules");
        field.setAccessible(true);
        ((Map<String, ApplicationAware>) field.get(null)).put(AdSdkApi.class.getCanonicalName(), api);
    }

    /** Waits until the condition holds, running the main looper meanwhile (Volley delivers on a pool thread). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; with a 20 ms sleep, that is roughly 500 polls before it fails.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs callbacks posted to the main thread, since the condition often depends on them.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private NetTestSupport() {
    }
}
