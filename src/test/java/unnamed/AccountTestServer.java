package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The app's server, played on 127.0.0.1 for the account tests. The hidden paths read "", so every
 * request lands on the root; each answer is the body set last. The SettingsConstants address points here.
 */
final class AccountTestServer implements AutoCloseable {
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final NetTestSupport.HeaderRelay relay;
    private volatile int status = 200;
    private volatile String body = "{}";

    AccountTestServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                in.transferTo(buffer);
                requests.add(exchange.getRequestURI() + " " + buffer.toString(StandardCharsets.UTF_8.name()));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // as MainApplication does: the request queue takes the application from here
        AppContextHolder.setApplication(org.robolectric.RuntimeEnvironment.getApplication());
        // trailing "/": the hidden path pieces read "", so what the code appends must not run into the port
        // (through net's relay: the app's header names are hidden strings that read "", which the JDK server refuses)
        relay = new NetTestSupport.HeaderRelay(server.getAddress().getPort());
        SettingsConstants.settingGroup = "http://127.0.0.1:" + relay.port() + "/";
    }

    void answer(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** Runs the main looper until the condition holds (Volley answers on the main thread). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    @Override
    public void close() {
        relay.close();
        server.stop(0);
    }
}
