/*
 * The string value ends in an escaped backslash. The comma that follows must still start a new
 * tab-indented line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** JsonUtils2.formatJson (BidRequestSender's logs): JSON indented with tabs. */
public class JsonUtils2Test {
    @Test
    public void aValueEndingInAnEscapedBackslashClosesItsString() {
        assertEquals("{\n\t\"path\":\"a\\\\\",\n\t\"n\":1\n}",
                JsonUtils2.formatJson("{\"path\":\"a\\\\\",\"n\":1}"));
    }
}
