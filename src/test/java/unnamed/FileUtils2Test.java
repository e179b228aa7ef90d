package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Text written to and appended to a file under the external storage answers whether it was written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtils2Test {
    @Test
    public void aSuccessfulWriteAndAppendAnswerTrue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the folder and separators are hidden strings (""): the path follows the storage root directly
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "token.txt");

        assertTrue(FileUtils2.writeToStorage(app, "token.txt", "a"));
        assertTrue(FileUtils2.appendToStorage(app, "token.txt", "b", "\n"));
        assertEquals("ab\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
