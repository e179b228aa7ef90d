package unnamed;

import java.io.File;

/** Small file checks. */
public class FileHelper {
    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** True when dir exists (or can be made) and can be written. */
    public static boolean isAvailable(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }
}
