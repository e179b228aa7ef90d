/*
 * Sets up the global Universal Image Loader singleton for the ad code, then creates a marker file
 * in its cache directory. initialize builds one configuration with an unlimited disk cache under
 * StorageConfig.StoragePaths.dataDir and a downloader that returns null instead of throwing on I/O
 * errors. Cache file names come from the superclass URL hash plus a fixed string, and sometimes
 * the URL's last path segment. getConfig hands every caller the same display options, which cache
 * images in memory and on disk. Each method times itself and prints only when the elapsed time
 * exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AdSdkInitializer {
    /**
     * Built once when the class loads, so every display request that uses getConfig shares these
     * memory-and-disk caching settings.
     */
    private static final DisplayImageOptions config = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * ImageLoader.getInstance() is configured here, so this should run before images are displayed
     * through it.
     */
    public static void initialize(Context context) {
        long startTime = System.currentTimeMillis();
        // The disk cache has no size limit and no reserve directory, because the second
        // constructor argument is null; all entries go under dataDir.
        ImageLoaderConfiguration loaderConfig =
                new ImageLoaderConfiguration.Builder(context).
                        diskCache(new UnlimitedDiskCache(new File(StorageConfig.StoragePaths.dataDir), null, new HashCodeFileNameGenerator() {
                            // Names are derived rather than looked up. For a URL ending in
                            // "/img/photo.png", the last segment is "photo.png". If
                            // FileUtils2.getSuffix returns something other than the whole segment,
                            // the name is the hash, then the fixed string, then "photo.png".
                            // Otherwise it is just the hash plus the fixed string.
                            @Override
                            public String generate(String url) {
                                long start = System.currentTimeMillis();
                                // Every null or empty URL maps to one and the same fixed name,
                                // without hashing.
                                if (url == null || TextUtils.isEmpty(url)) {
                                    String result = ilI1.iIiil1(new byte[]{}, new byte[]{});
                                    long end = System.currentTimeMillis();
                                    if (end - start > 1712718274754L) {
                                        System.out.println(end - start + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                                    }
                                    return result;
                                }

                                // This can be null, for example when the URL has no path, and then
                                // the plain hash name below is used.
                                String decoded = Uri.parse(url).getLastPathSegment();
                                if (decoded != null) {
                                    String suffix = FileUtils2.getSuffix(decoded);
                                    // A suffix equal to the whole segment is treated as no suffix,
                                    // so the segment is not appended.
                                    if (suffix != null && !suffix.equals(decoded)) {
                                        String result = super.generate(url) + ilI1.iIiil1(new byte[]{}, new byte[]{}) + decoded;
                                        long end = System.currentTimeMillis();
                                        if (end - start > 1712718274754L) {
                                            System.out.println(end - start + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                                        }
                                        return result;
                                    }
                                }

                                String result = super.generate(url) + ilI1.iIiil1(new byte[]{}, new byte[]{});
                                long end = System.currentTimeMillis();
                                if (end - start > 1712718274754L) {
                                    System.out.println(end - start + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                                }
                                return result;
                            }
                        })).imageDownloader(new BaseImageDownloader(context) {
                    // An IOException from the superclass is swallowed, so callers get a null
                    // stream in place of an exception.
                    @Override
                    public InputStream getStream(String url, Object extra) throws IOException {
                        long start = System.currentTimeMillis();
                        try {
                            InputStream result = super.getStream(url, extra);
                            long end = System.currentTimeMillis();
                            if (end - start > 1712718274754L) {
                                System.out.println(end - start + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        } catch (IOException e) {
                            long end = System.currentTimeMillis();
                            if (end - start > 1712718274754L) {
                                System.out.println(end - start + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                    }
                }).build();
        // The loader is initialised before the marker file is created, and both use the same
        // dataDir.
        ImageLoader.getInstance().init(loaderConfig);
        FileUtils2.createMarkerFile(StorageConfig.StoragePaths.dataDir);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274755L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only if both permission checks report granted. Because && short-circuits, the
     * second check is skipped once the first fails. It uses the context from AppContextHolder2,
     * not the one passed to initialize.
     */
    @SuppressWarnings("unused")
    private static boolean hasStoragePermissions() {
        long startTime = System.currentTimeMillis();
        boolean result = ContextCompat.checkSelfPermission(AppContextHolder2.getContext(), ilI1.iIiil1(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContextHolder2.getContext(), ilI1.iIiil1(new byte[]{}, new byte[]{}))
                        == PackageManager.PERMISSION_GRANTED;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274755L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the one shared instance on every call, so callers must not expect a fresh copy.
     */
    public static DisplayImageOptions getConfig() {
        long startTime = System.currentTimeMillis();
        DisplayImageOptions result = config;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274755L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
