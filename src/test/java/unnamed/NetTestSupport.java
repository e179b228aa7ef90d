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
        final List<Seen> seen = new CopyOnWriteArrayList<>();
        volatile int status = 200;

        Server(Function<Seen, byte[]> answer) throws IOException {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                byte[] body = readAll(exchange.getRequestBody());
                Seen request = new Seen(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                        exchange.getRequestHeaders(), body);
                seen.add(request);
                byte[] out = answer.apply(request);
                exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            http.start();
            SettingsConstants.settingGroup = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }

        @Override
        public void close() {
            http.stop(0);
        }
    }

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
        api.attachApplication(app);
        Field field = ModuleRegistry.class.getDeclaredField("modules");
        field.setAccessible(true);
        ((Map<String, ApplicationAware>) field.get(null)).put(AdSdkApi.class.getCanonicalName(), api);
    }

    /** Waits until the condition holds, running the main looper meanwhile (Volley delivers on a pool thread). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private NetTestSupport() {
    }
}
