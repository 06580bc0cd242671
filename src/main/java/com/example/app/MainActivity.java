/*
 * Entry activity of the DCloud app. On creation it initializes Umeng analytics, turns on hardware
 * acceleration, stores itself in the static act field and hands itself to the chaping singleton as
 * the context for interstitials. The static methods use act to open the privacy page, show the
 * vivo exit panel or end the process, so they need onCreate to have run first. The handler maps
 * message codes sent by the JS bridge to these actions and ignores any other code. Pause and
 * resume are forwarded to Umeng and, if set, to mActivityBridge.
 */
package com.example.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import io.dcloud.PandoraEntryActivity;

public class MainActivity extends PandoraEntryActivity
{

    boolean isLoad = false;
    boolean isExit = false;
    private ActivityBridge mActivityBridge;
    private VivoVideoAd mVivoVideoAd;
    private static PandoraEntryActivity mactivity;
    public static final int SHOW_INTERSTITIAL = 0x01;
    private static MainActivity act;
    int num = 0;
    private static MainActivity instance;

    /**
     * instance is never assigned in onCreate, so this returns an object made with new, separate
     * from the activity Android creates. Callers use only its handler, whose cases call static
     * methods that act on act.
     */
    public static MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }
    public void initActivity(PandoraEntryActivity activity) {
        mactivity = activity;
    }

    /**
     * Without a Looper argument, the handler binds to the looper of the thread that constructs the
     * object.
     */
    public  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes: SHOW_INTERSTITIAL (1) loads an interstitial, 3 opens the privacy page, 4
                // shows the exit panel, and 0 exits with no confirmation.
                case SHOW_INTERSTITIAL:
                 chaping();
                    break;

                case 3:
                    yinsi();//隐私
                    break;
                  case 4:
                     quitGame();//退出
                    break;
                case 0:
                    tuichu();//退出io
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The static methods below depend on this assignment; before it, act is null.
        act = this;
        /**
         * 友盟
         */
//初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(this, Constants.UMENG_APP_KEY, "vivo", UMConfigure.DEVICE_TYPE_PHONE, null);
//集成原生场景，SDK会自动采集页面，开发者可以通过下面这行代码，将特别的针对某些界面上报给SDK
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);//子进程也采集数据
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // This must run before any interstitial request, because chaping builds its ad with the
        // activity it receives here.
        chaping.getInstance().initActivity(this);
    }

    /**
     * 插屏广告
     */
    public static void chaping() {
        Log.d("广告", "调用: ");
        // Message 0 makes chaping load an interstitial, which it shows later from onAdReady.
        chaping.getInstance().handler.sendEmptyMessage(0);
    }

    public  static void yinsi() {
        Intent intent = new Intent();
        // Starts NativeActivity with act as context; YinSi below does the same.
        intent.setClass(act, NativeActivity.class);
        act.startActivity(intent);
    }

    /**
     * 隐私政策
     */
    public  static void YinSi() {
        Intent intent = new Intent();
        intent.setClass(act, NativeActivity.class);
        act.startActivity(intent);
    }

    /**
     * 游戏退出框
     */

    public static void quitGame() {
        /* 调用此方法，直接显示退出面板。将优先显示渠道及游戏自定义的退出面板。*/
         VivoUnionSDK.exit(act,  new VivoExitCallback() {
            /* onExitCancel为点击取消的回调，理论不需要进行操作，SDK会自动关闭退出面板。 */
            @Override
            public void onExitCancel() { }
            /* onExitConfirm为点击确定的回调，需要游戏进行自身的结束操作。 */
            @Override
            public void onExitConfirm() {
               // finish alone would leave the process alive, so System.exit follows to end it.
               act.finish();
                System.exit(0);
            }
        });
    }

    /**
     * 退出游戏
     */

    public static void tuichu() {
        // Ends the process directly, without the confirmation panel that quitGame shows.
        act.finish();
        System.exit(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // super handles Back only when there is no bridge or the bridge does not consume the
        // event.
        if ((mActivityBridge == null) || !mActivityBridge.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit panel and is consumed there, so super does not finish the activity
        // behind the panel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键

           quitGame();
           return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
