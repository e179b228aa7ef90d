package unnamed;

import java.io.File;

/** Path pieces the storage settings join (StorageConfig). */
public final class StringConstants8 {
    public static final String fileSeparator = File.separator;

    private StringConstants8() {
    }
}
