/*
 * Measures and clears the app's cache directory and Glide's image caches. The directory is sized
 * recursively and formatted in steps of 1024, or deleted recursively. Glide's memory and disk
 * caches are each cleared on the thread they require. Failures come back as a false return or a
 * fallback string rather than as exceptions.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class AppCacheManager {
    /**
     * Steps up through units of 1024 and rounds half-up to two places, e.g. 1536 bytes gives 1.5
     * and prints as 1.50. Sizes under 1024 come back unrounded as the double's string, such as
     * 512.0.
     */
    private static String formatSize(double size) {
        double k = 1024;
        double kB = size / k;
        if (kB < 1) return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        double mB = kB / k;
        if (mB < 1) return (new BigDecimal(Double.toString(kB)).setScale(2, BigDecimal.ROUND_HALF_UP)).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        double gB = mB / k;
        if (gB < 1) return (new BigDecimal(Double.toString(mB)).setScale(2, BigDecimal.ROUND_HALF_UP)).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        double tB = gB / k;
        if (tB < 1) return (new BigDecimal(Double.toString(gB)).setScale(2, BigDecimal.ROUND_HALF_UP)).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return (new BigDecimal(tB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sums file lengths recursively; a directory whose listing returns null counts as zero, and an
     * exception ends that level's walk with the sum so far.
     */
    private long getDirSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File f : fileList) {
                    size += f.isDirectory() ? getDirSize(f) : f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Children are always deleted with the flag true, so the flag only decides whether the given
     * path itself goes, and a directory goes only once empty. Returns true unless something
     * throws, such as a null listing; individual delete() results are not checked.
     */
    private boolean deleteFile(String path, boolean isSaveCacheDir) {
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f.getAbsolutePath(), true);
                }
            }
            if (isSaveCacheDir) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean clearMemoryCache(final Application application) {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // returns false without clearing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(application).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean clearDiskCache2(final Application application) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so from there it moves to a
            // new thread and true is returned before the clearing finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(application).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean clearAppCache(Application application) {
        // Passing true removes the target directory itself once it has been emptied.
        return deleteFile(application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public String getCacheSize(Application application) {
        try {
            return formatSize(getDirSize(new File(application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback text returned when sizing throws.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
