/*
 * Robolectric tests of the page's calls to the ddyjsplus feature, made through AppStart.call as
 * the host would, mostly after a launch to the main screen. Results are read from the scripts
 * handed back to the page, the latest dialog, the log, the screen on top and the exit status that
 * AppStart.exitStatus traps.
 */
package com.zennovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.app.AppStart;
import com.example.app.MainActivity;
import com.example.app.NativeActivity;
import com.example.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ddyjsplusTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each.
     */
    private final List<String> page = new ArrayList<>();

    private Activity call(String method, String args) throws Exception {
        // page::add implements IWebview's one method, so every script passed to evalJS lands in
        // the list.
        return AppStart.call("ddyjsplus", method, new JSONArray(args), page::add);
    }

    @Test
    public void initDDYSDKAnswersThePageWithItsCallbackIdUnchanged() throws Exception {
        AppStart.launch();
        // The id holds a dash and a space; execCallback quotes it as a JSON string, so finding it
        // in quotes shows it reached the page unaltered.
        call("initDDYSDK", "[\"cb-7 x\"]");
        assertEquals(1, page.size());
        assertTrue(page.get(0).contains("\"cb-7 x\""));
    }

    @Test
    public void interstitialAndNativeAdCallsLoadAndShowAnInterstitial() throws Exception {
        AppStart.launch();
        for (String method : new String[] {"ad_showInterstitial", "ad_showNative"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            call(method, "[]");
            Dialog ad = ShadowDialog.getLatestDialog();
            assertNotSame(before, ad);
            assertTrue(ad.isShowing());
        }
    }

    /**
     * With plain Application and MainActivity built directly, VivoAdManager.isInit is expected to
     * be false, so load posts onAdFailed and no dialog appears.
     */
    @Test
    @Config(application = Application.class)
    public void aFailedInterstitialLoadIsLogged() throws Exception {
        AppStart.screens.clear();
        // Replaces launch: the built MainActivity is the only screen, so follow and top() see it.
        AppStart.screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        call("ad_showInterstitial", "[]");
        assertTrue(ShadowLog.getLogsForTag("interstial").stream().anyMatch(log -> log.msg.startsWith("onAdFailed")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void yinsiOpensThePrivacyPageAndBackReturnsToTheGame() throws Exception {
        Activity main = AppStart.launch();
        Activity privacy = call("yinsi", "[]");
        assertSame(NativeActivity.class, privacy.getClass());
        TextView text = (TextView) ((ViewGroup) shadowOf(privacy).getContentView()).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy), text.getText().toString());
        AppStart.press("back");
        assertTrue(privacy.isFinishing());
        // Back only finishes the privacy screen, so the same main instance is on top again, not a
        // new one.
        assertSame(main, AppStart.top());
    }

    @Test
    public void quitGameShowsTheExitPanelWhereCancelStaysAndConfirmEndsTheProcess() throws Exception {
        Activity main = AppStart.launch();
        call("QuitGame", "[]");
        // Cancel must not end the process, so exitStatus gives null; the panel is then shown again
        // for confirm, which must exit with status 0.
        assertNull(AppStart.exitStatus(() -> AppStart.press("cancel")));
        assertFalse(main.isFinishing());
        call("QuitGame", "[]");
        assertEquals(Integer.valueOf(0), AppStart.exitStatus(() -> AppStart.press("confirm")));
        assertTrue(main.isFinishing());
    }

    @Test
    public void tuichuEndsTheProcessAtOnce() throws Exception {
        Activity main = AppStart.launch();
        assertEquals(Integer.valueOf(0), AppStart.exitStatus(() -> call("tuichu", "[]")));
        assertTrue(main.isFinishing());
        // tuichu exits without asking, so no AlertDialog exit panel may have been shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void bannerAndVideoCallsAreLogged() throws Exception {
        AppStart.launch();
        call("ad_showBanner", "[\"banner\"]");
        call("ad_showVideo", "[\"video\"]");
        // Each call logs its argument array as JSON text under the feature's tag, in call order.
        assertEquals("[\"banner\"] [\"video\"]", ShadowLog.getLogsForTag("ddyjsplus").stream()
                .map(log -> log.msg).collect(Collectors.joining(" ")));
    }
}
