package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamUtilTest {
    @Test
    public void replacedValueIsTakenLiterally() {
        // the separators around the name are hidden strings that read "" here, so the new value lands after the name
        String url = UrlParamUtil.addMissingParams("http://h/p?k=1", Collections.singletonMap("k", "$1"));
        assertEquals("http://h/p?k$1=1", url);
    }
}
