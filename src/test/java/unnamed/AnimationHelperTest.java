/*
 * Checks the first animation in AnimationHelper.slideInFromTop by sampling its vertical
 * translation at two fixed times.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimationHelperTest {
    /**
     * Applies the animation at the given time and reads the Y translation out of the resulting
     * transformation matrix.
     */
    private static float yAt(Animation a, long time) {
        Transformation t = new Transformation();
        a.getTransformation(time, t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        return v[Matrix.MTRANS_Y];
    }

    @Test
    public void slideInFromTopStartsAboveAndEndsInPlace() {
        Animation a = AnimationHelper.slideInFromTop(RuntimeEnvironment.getApplication()).getAnimations().get(0);
        // The view is 100×40 in a 100×400 parent. Starting at -40 therefore means one full view
        // height above its place, and 0 at 250 ms means the slide has finished by then.
        a.initialize(100, 40, 100, 400);
        a.setStartTime(0);
        assertEquals(-40f, yAt(a, 0), 0.01f);
        assertEquals(0f, yAt(a, 250), 0.01f);
    }
}
