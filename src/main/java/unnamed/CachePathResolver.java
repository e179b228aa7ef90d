/*
 * Serves videos through a loopback HTTP proxy that relays each fetch to the player while copying
 * it into a per-address temp file. Once the stream ends, the temp file is renamed to the cache
 * file and the root is trimmed oldest first to the size limit. The proxy socket and its accept
 * loop start on the first resolve, and each connection runs serve on the shared pool. A shared set
 * lets one connection per address write at a time.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Video cache. Each address has a cache file under the cache root (named by the NameGenerator) and a temp file while
 * it is fetched. resolve(url) gives the address of a local proxy that fetches url and writes the bytes it passes on to
 * the temp file; a complete fetch becomes the cache file. The oldest files go when the cache outgrows its size.
 */
public class CachePathResolver {
    private static final String TEMP_SUFFIX = ".download";

    private final File cacheRoot;
    private final NameGenerator nameGenerator;
    private final long maxCacheSize;
    private final ExecutorService proxyExecutor = Executors.newCachedThreadPool();
    /**
     * Addresses being written right now; a second request for the same address just relays the
     * bytes.
     */
    private final Set<String> writing = Collections.synchronizedSet(new HashSet<>());
    private ServerSocket proxySocket;

    private CachePathResolver(Builder builder) {
        cacheRoot = builder.cacheRoot;
        nameGenerator = builder.nameGenerator;
        maxCacheSize = builder.maxCacheSize;
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    /**
     * With the default generator the name is the hex hash of the address, so a hash of 255 gives
     * "ff" and two addresses with equal hashes share one file.
     */
    public File getCacheFile(String url) {
        return new File(cacheRoot, nameGenerator.generate(url));
    }

    /** The file that holds the address's own bytes: its cache file. */
    public File getOriginalFile(String url) {
        return getCacheFile(url);
    }

    public File getTempFile(String url) {
        return new File(cacheRoot, nameGenerator.generate(url) + TEMP_SUFFIX);
    }

    /** The cache file when the address is cached whole, else the address itself. */
    public String getLocalPath(String url) {
        File file = getCacheFile(url);
        return file.isFile() ? file.getAbsolutePath() : url;
    }

    /** The local proxy's address for url: reading it fetches url into the cache. */
    public synchronized String resolve(String url) throws Exception {
        if (proxySocket == null) {
            // Port 0 lets the system pick a free port. The socket listens on loopback alone with a
            // backlog of 8, and the accept loop starts once.
            proxySocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            proxyExecutor.execute(this::acceptLoop);
        }
        return "http://127.0.0.1:" + proxySocket.getLocalPort() + "/?url=" + Uri.encode(url);
    }

    /**
     * Ends when accept throws, for instance once the socket is closed.
     */
    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = proxySocket.accept();
                proxyExecutor.execute(() -> serve(socket));
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        HttpURLConnection connection = null;
        String writer = null;
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream()));
            String requestLine = reader.readLine();
            String line;
            // Headers, Range among them, are dropped, so every request fetches the resource from
            // its start.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // request headers are not used
            }
            // In a line such as "GET /?url=... HTTP/1.1" the path is the second word; the loopback
            // host is prefixed to make a full address Uri can parse.
            String url = requestLine == null ? null : Uri.parse("http://127.0.0.1" + requestLine.split(" ")[1]).getQueryParameter("url");
            OutputStream out = client.getOutputStream();
            if (url == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes());
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            long length = connection.getContentLengthLong();
            String type = connection.getContentType();
            // The upstream code is relayed with the reason OK whatever it is. Content-Length is
            // sent only when upstream knows it (-1 means unknown).
            out.write(("HTTP/1.1 " + code + " OK\r\n" + (type == null ? "" : "Content-Type: " + type + "\r\n")
                    + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n").getBytes());
            if (code / 100 != 2) {
                return;
            }
            cacheRoot.mkdirs();
            File temp = getTempFile(url);
            boolean complete;
            // add is false while another connection writes this address; writer then stays null
            // and this connection only relays.
            writer = writing.add(url) ? url : null;
            // try-with-resources skips a null resource; the stream truncates any earlier partial
            // temp file.
            try (InputStream in = connection.getInputStream(); FileOutputStream file = writer != null ? new FileOutputStream(temp) : null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (file != null) {
                        file.write(buffer, 0, read);
                    }
                    out.write(buffer, 0, read);
                }
                complete = true;
            }
            // A read error or a closed client jumps to the catch first, so only a stream read to
            // its end is renamed.
            if (writer != null && complete && temp.renameTo(getCacheFile(url))) {
                trim();
            }
        } catch (Exception e) {
            // the reader went away or the fetch failed: the temp file keeps what came
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Frees the address so a later request can write it again.
            if (writer != null) {
                writing.remove(writer);
            }
        }
    }

    private synchronized void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        // Temp files count too. With a 512 MB limit and files of 300, 200 and 100 MB oldest first,
        // only the 300 MB file goes.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static class Builder {
        private File cacheRoot;
        private NameGenerator nameGenerator = url -> Integer.toHexString(url.hashCode());
        /**
         * 512 MiB (536870912 bytes) unless maxCacheSize replaces it.
         */
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder fileNameGenerator(NameGenerator generator) {
            nameGenerator = generator;
            return this;
        }

        public Builder maxCacheSize(long size) {
            maxCacheSize = size;
            return this;
        }

        public CachePathResolver build() {
            return new CachePathResolver(this);
        }
    }
}
