package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonObjectTest {

    /** The order-keeping JSON of the request parameters (DeviceInfoHelper): keys stay in insertion order, strings escaped, lists written as arrays. */
    @Test
    public void keysKeepTheirOrderInTheText() throws Exception {
        JsonObject params = new JsonObject()
                .put("zeta", "a \"quoted\"\nline")
                .put("alpha", 2)
                .put("mid", JsonObject.wrapObject(Arrays.asList("x", "y")));
        String text = params.toString();
        assertEquals("{\"zeta\":\"a \\\"quoted\\\"\\nline\",\"alpha\":2,\"mid\":[\"x\",\"y\"]}", text);
    }
}
