/*
 * Indexes the files under an Android assets directory and opens them as streams, given a URL-style
 * path. getInstance returns a lazily created singleton, and init(context) must run before
 * startScan, open2 or openAsset, since they use the context and the entry set. When enabled,
 * startScan walks the asset tree from assetDir on a background thread and records leaf paths
 * relative to assetDir; open2 then resolves a request by suffix match against that index. When
 * disabled, open2 opens the path directly under assetDir. stop() ends the walk and clears the
 * index.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetIndex {

    /**
     * Empty by default, which means paths are opened from the assets root with no prefix.
     */
    private String assetDir = "";
    private Context context;
    /**
     * Copy-on-write set, so open2 can iterate it while the scan thread adds to it; duplicate paths
     * collapse into one entry.
     */
    private CopyOnWriteArraySet<String> entries;
    /**
     * Set by stop() to end the breadth-first loop early, and reset only by init().
     */
    private boolean stopped = false;
    /**
     * When false, startScan does nothing and open2 bypasses the index.
     */
    private boolean enabled = false;
    private static volatile AssetIndex instance;

    /**
     * Cuts everything up to and including the first "assetDir/" in the path, e.g. with assetDir
     * "web", "web/js/a.js" becomes "js/a.js". With an empty assetDir, or no match, the path is
     * kept whole.
     */
    private void addEntry(String entry) {
        String parent = assetDir + File.separator;
        if (!TextUtils.isEmpty(assetDir)) {
            int index = entry.indexOf(parent);
            if (index >= 0) {
                entry = entry.substring(index + parent.length());
            }
        }
        entries.add(entry);
    }

    public static AssetIndex scanAssets(AssetIndex assetIndex, String entry) {
        return assetIndex.collectAssets(entry);
    }

    // 广度优先遍历 assets 目录，记录所有文件路径
    private AssetIndex collectAssets(String entry) {
        // A path counts as a file when listing it returns no children, so empty directories are
        // recorded as entries too. Directories go into a FIFO queue, which gives breadth-first
        // order. Any IOException ends the walk silently and keeps the entries gathered so far.
        try {
            LinkedList<String> linkedList = new LinkedList<String>();
            String[] files = context.getAssets().list(entry);
            for (String file : files) {
                String path = entry + File.separator + file;
                if (context.getAssets().list(path).length == 0) {
                    addEntry(path);
                } else {
                    linkedList.add(path);
                }
            }
            // The top level above is listed regardless of stopped; only this loop checks the flag.
            while (!linkedList.isEmpty() && !stopped) {
                entry = (String) linkedList.removeFirst();
                files = context.getAssets().list(entry);
                if (files.length == 0) {
                    addEntry(entry);
                } else {
                    for (String file : files) {
                        if (context.getAssets().list(entry + File.separator + file).length == 0) {
                            addEntry(entry + File.separator + file);
                        } else {
                            linkedList.add(entry + File.separator + file);
                        }
                    }
                }
            }
        } catch (IOException e) {
        }
        return this;
    }

    public static String getAssetDir(AssetIndex assetIndex) {
        return assetIndex.assetDir;
    }

    public static AssetIndex getInstance() {
        // Double-checked locking on the volatile field, so concurrent first calls create only one
        // instance.
        if (null == instance) {
            synchronized (AssetIndex.class) {
                if (instance == null) {
                    instance = new AssetIndex();
                }
            }
        }
        return instance;
    }

    private String normalizePath(String entry) {
        String entryName = "";
        try {
            URL url = new URL(entry);
            entryName = url.getPath();
            // When the path starts with the decoded prefix and is longer than one character, its
            // first character is dropped.
            if (entryName.startsWith(StringDecoder.decode(new byte[0], new byte[0]))) {
                if (entryName.length() != 1) {
                    entryName = entryName.substring(1);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return entryName;
    }

    public AssetIndex setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AssetIndex setAssetDir(String assetDir) {
        this.assetDir = assetDir;
        return this;
    }

    /**
     * Returns null when the normalized path is empty, when no indexed entry matches, or when the
     * asset can't be opened.
     */
    public InputStream open2(String entry) {
        entry = normalizePath(entry);
        if (TextUtils.isEmpty(entry)) {
            return null;
        }
        if (!enabled) {
            if (TextUtils.isEmpty(assetDir)) {
                return openAsset(entry);
            }
            return openAsset(assetDir + File.separator + entry);
        }
        // Takes the first indexed entry that is a suffix of the request. The set keeps insertion
        // order, which follows the breadth-first scan, so shallower entries are tried first. If
        // init was never called, entries is null and nothing matches.
        if (entries != null) {
            for (String entryName : entries) {
                if (entry.endsWith(entryName)) {
                    if (TextUtils.isEmpty(assetDir)) {
                        return openAsset(entryName);
                    }
                    return openAsset(assetDir + File.separator + entryName);
                }
            }
        }
        return null;
    }

    /**
     * Turns a missing or unreadable asset into null instead of an exception.
     */
    public InputStream openAsset(String entryName) {
        try {
            return context.getAssets().open(entryName);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the entry set and clears stopped, so a repeat call discards the old index and
     * permits a fresh scan.
     */
    public AssetIndex init(Context context) {
        this.context = context;
        this.entries = new CopyOnWriteArraySet();
        this.stopped = false;
        return this;
    }

    /**
     * Starts a thread only while the index is empty. Calls made before the first scan has added
     * anything can therefore start another scan.
     */
    public AssetIndex startScan() {
        if (!enabled) {
            return this;
        }
        if (this.entries.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetIndex.scanAssets(AssetIndex.this, AssetIndex.getAssetDir(AssetIndex.this));
                }
            }).start();
        }
        return this;
    }

    /**
     * Sets the flag before clearing, so the running walk stops. A later startScan without init
     * lists only the top level, because stopped stays true.
     */
    public void stop() {
        stopped = true;
        if (this.entries != null && this.entries.size() > 0) {
            this.entries.clear();
        }
    }
}
