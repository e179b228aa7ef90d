package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.quasarix.qmzy.R;
import com.syvetor.answer.home.VideoWebViewFragment;
import com.syvetor.answer.permission.AnswerCheckPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StoragePermissionHelper2;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theStartAsksForConsentAndPermissionsThenShowsTheQuizPageInTheMainContainer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // the privacy consent comes first: the user agrees
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent != null && consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
        // The permission screen's onCreate puts a span on hidden strings, which read "" here and make setSpan throw:
        // the test hands the user's answer to the screen's dispatcher as onRequestPermissionsResult does.
        AnswerCheckPermissionActivity screen = Robolectric.buildActivity(AnswerCheckPermissionActivity.class, next).get();
        StoragePermissionHelper2.onRequestPermissionsResult(screen, 1,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(page), page instanceof VideoWebViewFragment);
    }
}
