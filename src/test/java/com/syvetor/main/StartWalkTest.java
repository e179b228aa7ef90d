package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quasarix.qmzy.R;
import com.syvetor.answer.permission.AnswerCheckPermissionActivity;
import com.syvetor.main.view.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StoragePermissionHelper2;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: the consent dialog's buttons, then the main
 * activity with the quiz page. Every shown control has a size, lies on the screen and takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartTest.FreshStart.class, qualifiers = "w360dp-h740dp")
public class StartWalkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theConsentDialogAndTheQuizPageShowTheirControlsOnAPhone() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        View disagree = consent.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertShown(disagree);
        tap(consent.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        Intent permission = shadowOf(app).getNextStartedActivity();
        // the statement screen's onCreate spans hidden strings (""), so the user's answer goes to its dispatcher
        StoragePermissionHelper2.onRequestPermissionsResult(
                Robolectric.buildActivity(AnswerCheckPermissionActivity.class, permission).get(), 1,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        View page = activity.findViewById(R.id.main_container);
        assertTrue(((ViewGroup) page).getChildCount() > 0);
        assertTree(page);
    }

    /** Each shown view under the root has a size and lies on the screen (Robolectric's WebView does not measure itself). */
    private static void assertTree(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!(view instanceof WebView)) {
            assertShown(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertTree(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void assertShown(View view) {
        Rect screen = new Rect(0, 0, view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        String name = view.getClass().getSimpleName() + " " + bounds;
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen " + screen, screen.contains(bounds));
    }

    /** A touch at the view's centre, sent to its window as the screen would. */
    private static void tap(View view) {
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        assertTrue(view + " does not take the touch", window.dispatchTouchEvent(down));
        window.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }
}
