/*
 * Runs one HTTP fetch of a URL on an executor and reads the response until it is cancelled or
 * reaches a size cap, then discards the bytes. start submits the task once per run. requestCancel
 * sets a flag that both run and the read loop check, and run clears both flags when it finishes.
 * URLs whose fetch threw an exception go into a static list shared by every instance, and those
 * URLs are skipped afterwards.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class FileDownloadTask implements Runnable {

    private final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by all tasks; once a URL is added here after an exception, no task of this class
     * fetches it again, since only this class can reach the list.
     */
    private static final List<String> failedUrls = new ArrayList<>();

    public int taskIndex;
    public String url;
    public CachePathResolver urlResolver;
    private boolean cancelled;
    private boolean running;

    /**
     * The running flag stops a second submission while an earlier one has not finished; only the
     * end of run resets it.
     */
    public void start(ExecutorService executor) {
        if (running) {
            return;
        }
        running = true;
        executor.submit(this);
    }

    /**
     * A cancel only takes effect while running; on an idle task cancelled stays false, so the next
     * start runs normally.
     */
    public void requestCancel() {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                + taskIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + running;
        if (running) {
            cancelled = true;
        }
    }

    @Override
    public void run() {
        if (!cancelled) {
            downloadFile();
        }
        running = false;
        cancelled = false;
    }

    private void downloadFile() {
        if (failedUrls.contains(url)) {
            return;
        }
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskIndex;
        HttpURLConnection connection = null;
        try {
            // The resolver maps url to the address actually opened; a malformed result throws, and
            // url is then recorded as failed.
            String cachePath = urlResolver.resolve(url);
            URL targetUrl = new URL(cachePath);
            connection = (HttpURLConnection) targetUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream input = new BufferedInputStream(connection.getInputStream());
            byte[] buffer = new byte[8192];
            int total = -1;
            int read;
            while ((read = input.read(buffer)) != -1) {
                total += read;
                // keep reading until cancelled or 2 MB have been read
                if (!cancelled) {
                    Objects.requireNonNull(WebResourceCache.getInstance());
                    // While total is below 2097152 (2 MB) and the task is not cancelled, the loop
                    // keeps reading; otherwise control falls through to one of the breaks below.
                    if (total < 2097152) {
                        continue;
                    }
                }
                if (cancelled) {
                    String m = StringDecoder.decode(new byte[]{}, new byte[]{})
                            + taskIndex + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + total + StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
                String m = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + taskIndex + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + total + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
        } catch (Exception e) {
            String m = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskIndex
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            failedUrls.add(url);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            String m = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskIndex;
        }
    }
}
