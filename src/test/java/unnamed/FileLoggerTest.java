package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/** The debug log file in Downloads (Android Q+, through MediaStore): a new line is added after what the file holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FileLoggerTest.ShadowMediaResolver.class)
public class FileLoggerTest {

    /** Test-only: MediaStore's provider, which finds the log file already in Downloads. */
    public static class FakeMediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Any query returns one row with _id 1, so the log file looks present.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            cursor.addRow(new Object[]{1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Test-only: the log file's streams opened here (Robolectric cannot close a provider's descriptor on this JVM);
     * "w" truncates, as a provider may ("w" may or may not truncate, each provider decides).
     */
    @Implements(ContentResolver.class)
    public static class ShadowMediaResolver extends ShadowContentResolver {
        /**
         * Static because Robolectric creates shadow instances itself; the test sets the file
         * before logging.
         */
        static File file;
        /**
         * Records every mode passed to openOutputStream, in call order, for the check on "w".
         */
        static final List<String> modes = new CopyOnWriteArrayList<>();

        @Implementation
        protected OutputStream openOutputStream(Uri uri, String mode) throws FileNotFoundException {
            modes.add(mode);
            // Appends only when the mode contains "a"; any other mode, such as "w", truncates the
            // file.
            return new FileOutputStream(file, mode.contains("a"));
        }

        @Implementation
        protected InputStream openInputStream(Uri uri) throws FileNotFoundException {
            // Every read starts at the beginning of the file.
            return new FileInputStream(file);
        }
    }

    @Test
    public void aLogCallKeepsTheLinesTheFileHolds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        ShadowMediaResolver.file = File.createTempFile("log", ".txt");
        // One line already in the file, which the log call must keep.
        Files.write(ShadowMediaResolver.file.toPath(), "earlier line\n".getBytes(StandardCharsets.UTF_8));
        // Registered under the "media" authority, the one MediaStore URIs use.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        // Set so the call writes, and restored in finally because the flag is static and shared
        // across tests.
        DebugConfig.debug = true;
        try {
            FileLogger.log("tag", "message");   // the line's format is a hidden string (""): it adds nothing
            // An empty task submitted to the same executor and awaited finishes after the write
            // queued before it, provided the executor runs its tasks in order.
            Field executor = FileLogger.class.getDeclaredField("executor");
            executor.setAccessible(true);
            ((ExecutorService) executor.get(null)).submit(() -> { }).get();
        } finally {
            DebugConfig.debug = false;
        }
        assertTrue(ShadowMediaResolver.modes.stream().anyMatch(mode -> mode.startsWith("w")));   // opened for the new line
        // Whatever mode the write used, the file must still hold the earlier line exactly.
        assertEquals("earlier line\n", new String(Files.readAllBytes(ShadowMediaResolver.file.toPath()), StandardCharsets.UTF_8));
    }
}
