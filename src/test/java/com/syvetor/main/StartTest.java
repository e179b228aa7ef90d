package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
import com.syvetor.main.view.SplashScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivityLifecycleTracker2;
import unnamed.ActivityLifecycleTracker3;
import unnamed.AppBootstrap;
import unnamed.AppContextHolder;
import unnamed.AppSdkManager;
import unnamed.StoragePermissionHelper2;
import unnamed.UserConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.FreshStart.class)
public class StartTest {
    /**
     * MainApplication as a new process runs it. Robolectric keeps statics across tests, and the AppBootstrap singleton
     * keeps the application of the test that made it (it registers the lifecycle trackers there): it is pointed at this one.
     */
    public static class FreshStart extends MainApplication {
        @Override
        public void onCreate() {
            AppContextHolder.setApplication(this);
            ReflectionHelpers.setField(AppBootstrap.getInstance(), "app", this);
            super.onCreate();
            // the hidden store keys all read "" here, so the black box that the start saves on a pool thread would
            // land where PendingAppManager reads its saved clicks: it reads them first, as from a store of its own
            com.tencent.mmkv.MMKV.initialize(this);
            unnamed.PendingAppManager.getInstance();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private SplashScreen splash;

    /** The launcher asks for the consent; nothing is tracked until the user answers. */
    private AlertDialog launchAndAskForConsent() {
        assertTrue(app instanceof MainApplication);
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent != null && consent.isShowing());
        assertFalse(UserConfig.getInstance().isFlagSet());
        return consent;
    }

    @Test
    public void agreeOpensTheMainActivityWhichStartsTrackingAndShowsTheQuizPage() {
        launchAndAskForConsent().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(UserConfig.getInstance().isFlagSet());
        // the SDK's trackers follow the main activity: the second one is registered, and the main activity's session is measured
        List<?> trackers = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(trackers.stream().anyMatch(tracker -> tracker instanceof ActivityLifecycleTracker2));
        Object session = ReflectionHelpers.getField(trackers.stream()
                .filter(tracker -> tracker instanceof ActivityLifecycleTracker3).findFirst().get(), "monitor");
        assertNotEquals(0L, (long) ReflectionHelpers.getField(session, "backgroundSince"));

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

        // a push JSON asking for the main page (its field names are hidden strings, read "") opens the main activity
        AppSdkManager.sendAppInfo(app, "{\"\":{\"\":true}}");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheLauncherWithTrackingOff() {
        launchAndAskForConsent().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(UserConfig.getInstance().isFlagSet());
    }
}
