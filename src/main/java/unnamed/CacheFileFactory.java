/*
 * Hands out cache files under a named folder of the app's cache directory, and keeps one file per
 * folder. Each getFile or getTempFile call schedules a background sweep that deletes every other
 * plain file in the folder. Because of this, a later getTempFile call removes a file that getFile
 * returned, unless both prefixes give the same name.
 */
package unnamed;

import java.io.File;

public class CacheFileFactory extends CacheStrategy {
    private final String dirName;

    public CacheFileFactory(String dirName) {
        this.dirName = dirName;
    }

    /**
     * Prepends the decoded prefix to key. getTempFile uses it for temp file names.
     */
    public static String prefixedName(String key) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
    }

    // Deletes, in the background, every file in the directory except the one named by key.
    private File cleanDirectory(String key) {
        final File dir = getCacheDirFile(dirName);
        TaskExecutor.getInstance().execute(() -> {
            File[] files = dir.listFiles();
            // listFiles returns null when the folder does not exist yet or cannot be read. The
            // sweep then does nothing.
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory() && !file.getName().equals(key)) {
                        file.delete();
                    }
                }
            }
        });
        // Returns at once, before the sweep has run, so callers must not assume the folder has
        // been cleaned.
        return dir;
    }

    public static String prefixedKey(String key) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
    }

    public static File getCacheDirFile(String folderName) {
        // Prefers the external cache directory and falls back to internal storage when external
        // storage is unavailable.
        File cacheDir = AppContextHolder.getContext().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = AppContextHolder.getContext().getCacheDir();
        }
        return new File(
            cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}),
            folderName);
    }

    @Override
    public File getFile(CacheKey key) {
        // Cleans with the same name it returns, so the returned file is the one the sweep spares.
        File dir = cleanDirectory(prefixedKey(key.getKey()));
        // The sweep may run before or after this mkdirs. If it runs first, it finds no folder and
        // deletes nothing.
        dir.mkdirs();
        return new File(dir, prefixedKey(key.getKey()));
    }

    @Override
    public File getTempFile(CacheKey key) {
        File dir = cleanDirectory(prefixedName(key.getKey()));
        dir.mkdirs();
        return new File(dir, prefixedName(key.getKey()));
    }
}
