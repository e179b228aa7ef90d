/*
 * Synchronous availability check that throws FileNotFoundException when the inherited file fails
 * the archive validity test.
 */
package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;

public class FileExistenceCheck extends FileTask {

    @Override
    public void checkAvailable() throws Exception {
        Context context = AppUtils3.getApplication();
        // Validation uses the application context, so no caller-supplied Context is needed; file
        // comes from FileTask and must be set before this runs.
        if (!AppUtils2.isArchiveValid(context, file.getAbsolutePath())) {
            throw new FileNotFoundException(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAsync() throws Exception {
        return false;
    }
}
