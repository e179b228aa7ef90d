/*
 * Checks that setWrappedTextWidth, given a width of 1, puts each character of "ab" on its own
 * line, giving "a\nb". Native graphics mode lets the TextView measure real glyph widths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextFormatUtilsTest {
    @Test
    public void charactersWiderThanTheLineEachGetALine() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        TextFormatUtils.setWrappedTextWidth(textView, "ab", 1);
        assertEquals("a\nb", textView.getText().toString());
    }
}
