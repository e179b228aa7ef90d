/*
 * Keeps a process-wide set of URL downloads to local files and skips URLs whose file already
 * counts as cached. download hands work to a single-thread task executor, which records a
 * FileDownloadTask per URL and, while active, starts it on a second single-thread download
 * executor. pause and resume flip the active flag and cancel or restart the recorded tasks.
 * cancel, cancelAndGetPath and clearAll drop tasks from the map. Paths come from a
 * CachePathResolver obtained from ImageCacheManager.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebResourceCache {

private final String cacheTag=StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getInstance call using the application context.
     */
    private static WebResourceCache instance;
    /**
     * A single thread runs the tasks started on it one after another, in the order they were
     * handed over.
     */
    private ExecutorService downloadExecutor = Executors.newSingleThreadExecutor() ;
    private ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

    /**
     * Keyed by URL, so a repeated URL replaces the earlier entry; insertion order sets the order
     * resume restarts tasks in.
     */
    private LinkedHashMap<String, FileDownloadTask> entries = new LinkedHashMap<>();
    private CachePathResolver pathResolver;


    private WebResourceCache(Context context) {
        pathResolver = ImageCacheManager.getLoader(context);
    }

    public static WebResourceCache getInstance() {
        if (instance == null) {
            synchronized (WebResourceCache.class) {
                if (instance == null) {
                    instance = new WebResourceCache(AppUtils3.getApplication());
                }
            }
        }
        return instance;
    }

/**
 * Minimum size in bytes (2097152 = 2 MiB) for a temp file to count as cached.
 */
public final int minValidSize=2097152;


    /**
     * When false, new entries are recorded but not started until resume.
     */
    private boolean active = true;


    /**
     * A finished cache file counts only as a regular file of at least 1024 bytes; a smaller file
     * or a directory is deleted so it can be fetched again. Otherwise a temp file counts only at 2
     * MiB or more, so a 1.5 MiB temp file returns false and is kept.
     */
    private boolean isCached(String url) {
        //先取复制好的文件
        File file = pathResolver.getCacheFile(url);
        if (file.exists()) {
            if (file.length() < 1024 || file.isDirectory()) {
                file.delete();
                return false;
            }

            return true;
        }

        //如果文件不存在，那就在取temp下面的缓存文件
        file = pathResolver.getTempFile(url);

        if (file.exists()) {
            if (file.length() < minValidSize) {
                return false;
            }

            return true;
        }

        return false;
    }


    /**
     * Synchronized with the other mutators so the map and the active flag change together; only
     * download calls it, through taskExecutor.
     */
    private synchronized void addDownload(String url, int task) {

        if (isCached(url)) return;

        FileDownloadTask file = new FileDownloadTask();
        file.url = url;
        file.taskIndex = task;
        file.urlResolver = pathResolver;
        String tag=StringDecoder.decode(new byte[]{}, new byte[]{})+task+StringDecoder.decode(new byte[]{}, new byte[]{})+url;

        entries.put(url, file);
        if (active) {
            file.start(downloadExecutor);
        }
    }


    public String getLocalPath(String url) {
        return pathResolver.getLocalPath(url);
    }

    /**
     * Restarts each recorded task whose URL is not yet cached; tasks for cached URLs stay in the
     * map.
     */
    public synchronized void resume() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        active = true;
        Iterator<Map.Entry<String, FileDownloadTask>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FileDownloadTask> next = iterator.next();
            FileDownloadTask downloadFile = next.getValue();

            if (!isCached(downloadFile.url)) {
                downloadFile.start(downloadExecutor);
            }
        }
    }

    public void download(final String url, final int task) {
        // Queued on taskExecutor, so the caller never waits on file checks or on this object's
        // lock.
        taskExecutor.execute(() ->
                addDownload(url, task)
        );
    }

    public synchronized void clearAll() {
        // Entries are dropped through iterator.remove, since removing through the map while
        // iterating would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, FileDownloadTask>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FileDownloadTask> next = iterator.next();
            FileDownloadTask task = next.getValue();

            task.requestCancel();

            iterator.remove();
        }
    }

    /**
     * Cancels tasks but keeps every entry so resume can restart them; tasks added while paused are
     * only recorded.
     */
    public synchronized void pause() {
        StatisticsReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}));
        active = false;
        Iterator<Map.Entry<String, FileDownloadTask>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FileDownloadTask> next = iterator.next();
            FileDownloadTask downloadFile = next.getValue();
            downloadFile.requestCancel();
        }
    }

    public synchronized void cancel(String url) {
        FileDownloadTask file = entries.get(url);

        // An unknown URL does nothing.
        if (file != null) {
            file.requestCancel();
            entries.remove(url);
        }
    }

    public synchronized String cancelAndGetPath(String url) {
        FileDownloadTask file = entries.get(url);

        if (file != null) {
            file.requestCancel();
            entries.remove(url);
        }

        // Returns the resolver's path whether or not a task was recorded for the URL.
        String localPath = pathResolver.getLocalPath(url);

        return localPath;
    }


}
