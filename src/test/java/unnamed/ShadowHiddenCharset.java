package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: FileUtils2.gunzipToString (how ApiRequest4/JsonBidRequest read every answer) names its charset with a
 * hidden string, which reads "" in this build, and Java refuses "": every answer would read as "". This shadow reads
 * the answer as the code does (gunzipped when it starts with the GZIP magic), in UTF-8. Used with
 * {@code @Config(shadows = ShadowHiddenCharset.class, instrumentedPackages = "unnamed.FileUtils2")}.
 */
@Implements(FileUtils2.class)
public class ShadowHiddenCharset {
    @Implementation
    protected static String gunzipToString(byte[] compressed) {
        StringBuilder out = new StringBuilder();
        try {
            InputStream in = new ByteArrayInputStream(compressed);
            if (compressed.length > 1 && (compressed[0] & 0xff) == 0x1f && (compressed[1] & 0xff) == 0x8b) {
                in = new GZIPInputStream(in);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8), 1000);
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }
}
