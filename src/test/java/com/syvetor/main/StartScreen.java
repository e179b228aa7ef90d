/*
 * Walks the app's start as a user would and dumps the result instead of asserting. The splash
 * activity is set up, a consent dialog is accepted if one shows, and the MainActivity intent it
 * queues is started. If the main activity asked for the permission screen, a grant is handed to
 * that screen's dispatcher. The main activity's view tree is then printed with ids, bounds,
 * visibility and text, and its decor view, with any showing dialog drawn centered on top, is saved
 * as a PNG. NATIVE graphics mode lets draw produce real pixels.
 */
package com.syvetor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.StoragePermissionHelper2;

/**
 * The start command (not part of the test suite): starts the Application and the launcher SplashScreen under
 * Robolectric on a phone of 360 by 740 dp, agrees to the privacy consent it asks for, starts the MainActivity it then
 * opens, answers the permission screen that one opens as a user who allows, then prints MainActivity's view tree and
 * saves the screen as target/start-screen.png.
 * Run: mvn -q test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartScreen {
    @Test
    public void show() throws Exception {
        // Each step idles the main looper, so dialogs and started activities posted by the
        // previous step exist before they are looked for.
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // If no consent dialog is showing, the walk goes straight on.
        if (consent != null && consent.isShowing()) {
            System.out.println("== " + SplashScreen.class.getName() + ", privacy consent dialog: the user agrees");
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The intent the splash screen queued is taken from the application's started-activity
        // queue and used to build MainActivity.
        Activity activity = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The next queued intent, if any, is the one the main activity started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the permission screen is answered; any other started activity is left alone.
        if (next != null && AnswerCheckPermissionActivity.class.getName().equals(next.getComponent().getClassName())) {
            System.out.println("== " + next.getComponent().getClassName() + ": the user allows");
            // its onCreate spans hidden strings, which read "" here: the answer goes to its dispatcher as the screen would send it
            StoragePermissionHelper2.onRequestPermissionsResult(Robolectric.buildActivity(AnswerCheckPermissionActivity.class, next).get(),
                    1, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(screen, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed and drawn.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog " + dialog.getClass().getName());
            print(dialogView, "");
        }
        // The bitmap takes the decor view's laid-out size, which follows the 360 by 740 dp
        // qualifier.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogView != null) {
            // Centers the dialog: e.g. a 300 px wide dialog over a 1080 px wide screen moves right
            // by (1080 − 300) / 2 = 390.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File png = new File("target", "start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /**
     * Prints one line per view depth first, each child indented two spaces deeper than its parent.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids without a resource entry, e.g. generated
                // ones; the raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // left,top are relative to the parent, then width x height, e.g. [0,63 1080x1857].
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            // A view that is neither VISIBLE nor GONE is INVISIBLE.
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        // Text is added only when it is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
