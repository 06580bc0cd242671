/*
 * Robolectric tests of the app's start: the splash's permission request and its denial, the splash
 * ad's timing around pause and resume, Back on the splash and on the main screen, and Umeng setup.
 * AppStart keeps the reached screens in a static list, so tests that use that list directly clear
 * or fill it first.
 */
package com.example.app;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Takes the oldest intent the activity started that no earlier call has taken, because
     * Robolectric removes it from the queue; null means nothing further was started.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ActivityController<BaseSplashActivity> splashWithPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(BaseSplashActivity.class).setup();
    }

    @Test
    public void launchShowsTheSplashAdThenReachesTheMainScreen() throws Exception {
        assertTrue(AppStart.launch() instanceof MainActivity);
        // launch put the splash at index 0, so the screen right after it must be SPActivity, with
        // MainActivity reached after that.
        assertTrue(AppStart.screens.get(1) instanceof SPActivity);
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(log -> log.msg.equals("onADPresent")));
    }

    @Test
    public void aDeniedPermissionOpensTheAppSettingsAndClosesTheSplash() {
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // One denial among the two results is enough for the splash to send the user to the app's
        // settings and finish.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.app", settings.getDataString());
        assertTrue(splash.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));
    }

    /**
     * Plain Application takes the place of the manifest's application class, so its setup does not
     * run; with both permissions already held, the splash is expected to request nothing and start
     * SPActivity after a single idle.
     */
    @Test
    @Config(application = Application.class)
    public void withoutTheAdSdkInitTheSplashMovesOnAtOnce() {
        BaseSplashActivity splash = splashWithPermissions().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SPActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void aDismissWhilePausedMovesOnOnlyOnResume() {
        ActivityController<BaseSplashActivity> splash = splashWithPermissions();
        // idle runs only what is due now, so the ad's presence is reported while its dismissal,
        // posted 3000 ms later, is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(splash.get()));
        splash.pause();
        // Runs the delayed dismissal while the splash is paused; nothing may start until it
        // resumes.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertNull(nextStarted(splash.get()));
        splash.resume();
        assertEquals(SPActivity.class.getName(), nextStarted(splash.get()));
    }

    @Test
    public void backIsSwallowedOnTheSplash() throws Exception {
        AppStart.screens.clear();
        AppStart.screens.add(splashWithPermissions().get());
        AppStart.press("back");
        assertFalse(AppStart.screens.get(0).isFinishing());
    }

    @Test
    public void theMainScreenStartsUmengAndBackOpensTheExitPanel() throws Exception {
        // Clears the static flag an earlier test may have set, so that getInitStatus below can
        // only be true from this launch.
        UMConfigure.isInit = false;
        MainActivity main = (MainActivity) AppStart.launch();
        assertTrue(UMConfigure.getInitStatus());
        AppStart.press("back");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(main.isFinishing());
    }
}
