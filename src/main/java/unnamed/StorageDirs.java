package unnamed;

import android.os.Environment;

/** Where the app keeps its shared files: rootDir is the MediaStore folder they go in, appDir the storage root. */
public final class StorageDirs {
    public static final String rootDir = Environment.DIRECTORY_PICTURES;
    public static final String appDir = Environment.getExternalStorageDirectory().getPath();

    private StorageDirs() {
    }
}
