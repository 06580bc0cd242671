/*
 * Shows a vivo splash ad and then opens SPActivity. On Android 6.0 and up it first checks two
 * runtime permissions and requests any that are missing with request code 1024; once they are
 * held, or on older devices, fetchSplashAd fills the builder field and loadAd builds the ad from
 * it. When the ad is dismissed, control passes through next(), which shares the canJump flag with
 * onPause and onResume so the jump happens only while the activity is in the foreground. If no ad
 * arrives, it jumps at once; if permissions are refused, it opens the app's settings page and
 * finishes. Back and Home key presses are swallowed.
 */
package com.example.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class BaseSplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    /**
     * The lifecycle keeps this true only while the activity is resumed. A dismissal that arrives
     * while paused sets it to true in next(), and the later onResume then sees true and performs
     * the jump.
     */
    public boolean canJump = false;

    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    @Override
    protected void doInit() {
        // Runtime permissions and checkSelfPermission only exist from API 23, so the check runs
        // only on that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
// 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用广告接口
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        }
    }

    /**
     * 申请权限。
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

// 权限都已经有了，那么直接调用广告。
        if (lackedPermission.size() == 0) {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        } else {
// 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // This code must match the 1024 tested in onRequestPermissionsResult, or the result is
            // treated as a refusal.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            // One denial is enough to fail. An empty results array has nothing to deny, so it
            // returns true.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result with any other request code also takes the else path and sends the user to
        // settings.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        } else {
            Toast.makeText(
                    this,
                    "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI opens the details page of this app rather than the general
            // settings list.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 构造广告请求参数
     */
    protected void fetchSplashAd(Activity activity) {
        // loadAd reads this field, so it must be called after this method or builder.build() fails
        // on null.
        builder = new SplashAdParams.Builder(Constants.SPLASH_POSITION_ID);
        builder.setFetchTimeout(3000);
        builder.setAppTitle("一起跳舞吧");
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);
    }

    /**
     * 加载开屏广告
     */
    protected void loadAd(Activity activity, SplashAdListener mSplashAdListener) {
        // Each call creates a new ad object and replaces the previous reference.
        vivoSplashAd = new VivoSplashAd(activity, mSplashAdListener, builder.build());
        vivoSplashAd.loadAd();
    }

    /**
     * 开屏广告可参照此回调添加闪屏广告事件处理逻辑
     */
    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            VADLog.d(TAG, "onADDismissed");
            // This goes through next() instead of jumping directly, so a dismissal while paused
            // waits for onResume.
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            VADLog.d(TAG, "onNoAD:" + error.getErrorMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            // Failure skips the canJump check and leaves at once.
            toNextActivity();//加载失败直接跳到下个页面
        }

        @Override
        public void onADPresent() {
            VADLog.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            VADLog.d(TAG, "onADClicked");
        }
    };

    /**
     * The first call while not yet allowed only arms the flag; the jump happens on the next call.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        startActivity(new Intent(BaseSplashActivity.this, SPActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes a dismissal during the pause defer its jump instead of
        // starting SPActivity in the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true here only if next() armed it during the pause, so this performs the
        // deferred jump.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes these keys so the user cannot leave the splash before it
            // moves on.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
