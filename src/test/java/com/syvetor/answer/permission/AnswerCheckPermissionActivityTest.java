package com.syvetor.answer.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.syvetor.answer.router.AnswerMainBusinessService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCheckCallback;
import unnamed.PreferenceHelper2;
import unnamed.StoragePermissionHelper2;

@RunWith(RobolectricTestRunner.class)
public class AnswerCheckPermissionActivityTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final List<String> events = new ArrayList<>();
    private final PermissionCheckCallback callback = new PermissionCheckCallback() {
        @Override
        public void onRequestPermission() {
            events.add("request");
        }

        @Override
        public void onPermissionDenied() {
            events.add("denied");
        }

        @Override
        public void onPermissionGranted() {
            events.add("granted");
        }
    };

    /**
     * Robolectric makes a new Application for each test but keeps statics: AppBootstrap (a singleton) keeps the
     * Application of the first start and hands it to utilcode's Utils.init again in each later start, so
     * ActivityUtils would start the screen from a former test's Application. Point utilcode at this test's one.
     */
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * checkPermission opens the statement screen; returns it. Its onCreate puts a bold span on the first characters of
     * hidden strings, which read "" here and make setSpan throw, so the screen is not created: the test hands the
     * permission result to the screen's dispatcher (StoragePermissionHelper2) as onRequestPermissionsResult does.
     */
    private AnswerCheckPermissionActivity checkPermission() {
        new AnswerMainBusinessService().checkPermission(callback);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AnswerCheckPermissionActivity.class, started).get();
    }

    @Test
    public void grantedStoragePermissionLetsTheQuizGoOn() {
        AnswerCheckPermissionActivity screen = checkPermission();
        StoragePermissionHelper2.onRequestPermissionsResult(screen, 1, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals("[request, granted]", events.toString());
    }

    @Test
    public void aDenialIsRememberedFor24Hours() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AnswerCheckPermissionActivity.needRequestPermission(app));
        AnswerCheckPermissionActivity screen = checkPermission();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        StoragePermissionHelper2.onRequestPermissionsResult(screen, 1, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
        assertEquals("[request, denied]", events.toString());

        // within the day: not asked again, the quiz goes on as granted
        assertFalse(AnswerCheckPermissionActivity.needRequestPermission(app));
        new AnswerMainBusinessService().checkPermission(callback);
        assertEquals("[request, denied, granted]", events.toString());

        // a day later it asks again
        PreferenceHelper2 prefs = PreferenceHelper2.getUserPrefs(app);
        prefs.putLong("", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        prefs.apply();
        assertTrue(AnswerCheckPermissionActivity.needRequestPermission(app));
    }
}
