/*
 * Writes a one-entry zip to a temporary folder, optionally splicing in an APK Signing Block whose
 * channel pair holds JSON, then points the app's sourceDir at it and checks what ChannelManager
 * and ApkInfoUtils read back. setUp nulls the static channel fields first, so each test reads its
 * own file. With no block, or in debug mode with nothing stored, the channel is
 * String.valueOf(SettingsConstants.settingCount).
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        MmkvManager.getInstance().init();
        // Clears these static fields, two private ones through setStatic, so a value left by an
        // earlier test does not answer for this test's file.
        ChannelManager.channel = null;
        ChannelReader2.channel = null;
        setStatic(ChannelReader2.class, "channelEntry", null);
        setStatic(ChannelManager.class, "apkEntryName", null);
    }

    @Test
    public void channelComesFromTheApkSigningBlock() throws Exception {
        app.getApplicationInfo().sourceDir = apkWithChannel("{\"channel\":\"1234\",\"campaign\":\"x\"}").getPath();

        assertEquals("1234", ChannelManager.getChannel(app));
        assertEquals("x", ApkInfoUtils.getMetaValue(app, "campaign"));
    }

    @Test
    public void apkWithoutChannelGivesTheDefaultChannel() throws Exception {
        app.getApplicationInfo().sourceDir = apkWithChannel(null).getPath();

        assertEquals(String.valueOf(SettingsConstants.settingCount), ChannelManager.getChannel(app));
    }

    @Test
    public void channelThatIsNoNumberStaysInReleaseAndYieldsToTheDebugOverride() throws Exception {
        app.getApplicationInfo().sourceDir = apkWithChannel("{\"channel\":\"store\"}").getPath();
        assertEquals("store", ChannelManager.getChannel(app));

        // Nulled again so the debug call does not start from fields the first call may have set.
        ChannelManager.channel = null;
        ChannelReader2.channel = null;
        DebugConfig.debug = true;
        try {
            // nothing stored as the debug override: the default channel
            assertEquals(String.valueOf(SettingsConstants.settingCount), ChannelManager.getChannel(app));
        } finally {
            // Restored in finally so a failing assertion does not leave debug mode on for later
            // tests.
            DebugConfig.debug = false;
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A zip with one entry and, when json is given, an APK Signing Block holding it as the channel pair. */
    private File apkWithChannel(String json) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] plain = zipBytes.toByteArray();
        File apk = folder.newFile();
        if (json == null) {
            Files.write(apk.toPath(), plain);
            return apk;
        }
        ByteBuffer eocdView = ByteBuffer.wrap(plain).order(ByteOrder.LITTLE_ENDIAN);
        // No archive comment is written, so the end-of-central-directory record is exactly the
        // last 22 bytes, and its offset 16 holds where the central directory starts.
        int eocd = plain.length - 22;
        int centralDir = eocdView.getInt(eocd + 16);
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        // The block's size field counts everything after itself: the pair length (8), the ID (4),
        // the value, the repeated size (8) and the magic (16). For {"channel":"store"} (19 bytes)
        // that is 55, and the buffer is 63 with the leading size field.
        long blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize).putLong(4 + value.length).putInt(ApkParser.CHANNEL_BLOCK_ID).put(value)
                .putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The block has to end where the central directory begins, so the entries are copied first
        // and the block follows them.
        out.write(plain, 0, centralDir);
        out.write(block.array());
        byte[] rest = new byte[plain.length - centralDir];
        System.arraycopy(plain, centralDir, rest, 0, rest.length);
        // The copied end record's central-directory offset moves forward by the block's full
        // length. Entry offsets inside the directory stay valid because the block is inserted
        // after all local entries.
        ByteBuffer.wrap(rest).order(ByteOrder.LITTLE_ENDIAN).putInt(rest.length - 22 + 16, centralDir + block.capacity());
        out.write(rest);
        Files.write(apk.toPath(), out.toByteArray());
        return apk;
    }
}
