/*
 * Checks that decodeSampledFile in both BitmapUtils and BitmapUtils2 leaves no file descriptor
 * open on the file it reads. image writes a three-byte temporary file, too short to be a PNG, so
 * the decode runs on unreadable data. openFds then counts the entries under /proc/self/fd that
 * point at that file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    /** How many of this process's open file descriptors point at the file (Linux /proc). */
    private static int openFds(File file) throws IOException {
        int count = 0;
        // listFiles returns null where /proc/self/fd does not exist, so these tests need Linux.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Canonical paths resolve each descriptor link to the file it points at, so a match
            // means that file is still open.
            if (file.getCanonicalPath().equals(fd.getCanonicalPath())) count++;
        }
        return count;
    }

    private static File image() throws IOException {
        File image = File.createTempFile("image", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        return image;
    }

    @Test
    public void decodeSampledFileClosesItsStreams() throws IOException {
        File image = image();
        BitmapUtils.decodeSampledFile(image.getPath(), 100, 100);
        assertEquals(0, openFds(image));
    }

    @Test
    public void decodeSampledFileOfBitmapUtils2ClosesItsStreams() throws IOException {
        File image = image();
        BitmapUtils2.decodeSampledFile(image.getPath(), 100, 100);
        assertEquals(0, openFds(image));
    }
}
