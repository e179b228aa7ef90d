/*
 * Keeps one CachePathResolver for the process, built lazily with a 512 MB size cap and a URL-based
 * file name generator. It uses that resolver to report whether both files for a URL exist on disk
 * and whether the cache root is available. The generator builds a file name from the URL's last
 * path segment and a name-based UUID of the whole URL, then appends a separator and the extension
 * when one is present.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

@SuppressWarnings("SpellCheckingInspection")
public class ImageCacheManager {
    /**
     * Built by the first getLoader call using that caller's Context; later contexts are not used.
     */
    private static CachePathResolver loader;

    private ImageCacheManager() {
    }

    public static CachePathResolver getLoader(Context context) {
        if (loader == null) {
            loader = buildLoader(context);
        }
        return loader;
    }

    public static boolean isDiskCached(Context context, String url) {
        // Called only for its side effect of making sure loader is built before it is read below.
        getLoader(context);
        File cacheFile = loader.getCacheFile(url);
        File originalFile = loader.getOriginalFile(url);
        // Both the cached file and the original file must exist to count as cached.
        return FileHelper.fileExists(cacheFile.getAbsolutePath()) && FileHelper.fileExists(originalFile.getAbsolutePath());
    }

    public static boolean isCacheAvailable(Context context) {
        getLoader(context);
        return FileHelper.isAvailable(loader.getCacheRoot());
    }

    private static CachePathResolver buildLoader(Context context) {
        // 512 × 1024 × 1024 = 536,870,912 bytes.
        return new CachePathResolver.Builder(context)
                .fileNameGenerator(new UrlFileNameGenerator())
                .maxCacheSize(512L /*megabyte*/ * 1024 * 1024)
                .build();
    }


    public static class UrlFileNameGenerator implements NameGenerator {
        private static final int DEFAULT_LENGTH = 4;

        private String extractExtension(String url) {
            // Indexes are taken on the full URL, before any query is cut off. For "a/b.png?v=1":
            // dot 3, slash 1, question mark 7; the URL becomes "a/b.png" and the extension "png".
            // With no dot after the last slash the result is "".
            int indexOfDot = url.lastIndexOf('.');
            int indexOfSlash = url.lastIndexOf('/');
            int indexOfQuestion = url.lastIndexOf('?');

            String extension = "";
            try {
                if (indexOfQuestion != -1) {
                    url = url.substring(0, indexOfQuestion);
                }
                if (indexOfDot != -1 && indexOfDot > indexOfSlash) {
                    extension = url.substring(indexOfDot + 1, url.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return extension;
        }

        private String extractBaseName(String url) {
            int indexOfDot = url.lastIndexOf('.');
            int indexOfSlash = url.lastIndexOf('/');
            int indexOfQuestion = url.lastIndexOf('?');
            String baseName = "";
            try {
                if (indexOfQuestion != -1) {
                    url = url.substring(0, indexOfQuestion);
                }
                if (indexOfDot != -1 && indexOfDot > indexOfSlash) {
                    // Text between the last slash and the last dot; for "a/b.png?v=1" this is "b".
                    baseName = url.substring(indexOfSlash + 1, indexOfDot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return baseName;
        }

        @Override
        public String generate(String url) {
            String extension = extractExtension(url);
            // the whole address's digest keeps files of the same name in other folders or with other queries apart
            String baseName = extractBaseName(url) + UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8));

            // Without an extension no separator is added, so the name is just base name plus UUID.
            if (TextUtils.isEmpty(extension)) {
                return baseName;
            } else {
                return baseName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extension;
            }

        }

    }
}
