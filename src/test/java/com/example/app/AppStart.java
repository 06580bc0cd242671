package com.example.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Xml;
import android.view.KeyEvent;

import io.dcloud.common.DHInterface.IWebview;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/**
 * The start: does the host's part under Robolectric. It launches the app from its manifest's launcher,
 * allows the permissions that the splash asks for, follows the app to its main screen, then makes the
 * page's calls named in -Dcalls (for example 'initDDYSDK ["cb1"]; yinsi []') through the host's plug-in
 * list, or press 'back', 'confirm' or 'cancel'. Surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The screens reached since the launch, in order. */
    public static final List<Activity> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Prints the app's android.util.Log output to the console, beside the steps printed below.
        ShadowLog.stream = System.out;
        launch();
        // This page does nothing but print each script the app sends it, so callback answers
        // appear in the output.
        IWebview page = script -> System.out.println("page receives: " + script);
        // With -Dcalls unset, the split gives one empty call, which is skipped below.
        for (String call : System.getProperty("calls", "").split(";")) {
            // Splits only at the first space, so the JSON arguments may contain spaces:
            // 'initDDYSDK ["a b"]' gives 'initDDYSDK' and '["a b"]'.
            String[] words = call.trim().split(" ", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            // Every step runs with System.exit trapped. A call given without arguments gets an
            // empty JSON array.
            Integer status = exitStatus(() -> words[0].matches("back|confirm|cancel") ? press(words[0])
                    : call("ddyjsplus", words[0], new JSONArray(words.length > 1 ? words[1] : "[]"), page));
            if (status != null) {
                System.out.println("the app ended its process with status " + status);
                // Stops at the first exit, because the app has ended its process.
                return;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Reports a dialog only while it is still showing, so one that was dismissed earlier
            // is left out.
            System.out.println("on top: " + (top() == null ? "nothing" : top().getClass().getSimpleName())
                    + (dialog != null && dialog.isShowing() ? ", showing " + dialog.getClass().getSimpleName() : ""));
        }
    }

    /** The screen on top: the last one reached that is not finishing. */
    public static Activity top() {
        // Scans from the newest screen, so a finishing screen, such as the privacy page after
        // Back, is passed over.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing()) {
                return screens.get(i);
            }
        }
        return null;
    }

    /** Launches the app as Android does and, allowing what the splash asks for, follows it to the main screen. */
    public static Activity launch() throws Exception {
        screens.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = start(launcher);
        PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        if (request != null) {
            // Pauses and resumes around the answer, as happens when the system's permission dialog
            // covers the splash.
            splash.pause();
            // Grants the permissions first, so that permission checks made inside the callback
            // agree with the results passed to it.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // Every requested permission is answered as granted, in the order it was requested.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            splash.resume();
            shadowOf(app).getNextStartedActivity(); // the system's permission dialog, answered above
        }
        // Unlike idle, this also runs delayed tasks, so the splash can finish its wait before the
        // new screens are followed.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return follow();
    }

    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // setup() runs create, start, postCreate, resume and visible. The class is taken from the
        // intent's component, so an intent without one throws NullPointerException.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Screens are added in the order they were created, which top() relies on.
        screens.add(controller.get());
        System.out.println("screen: " + intent.getComponent().getShortClassName());
        return controller;
    }

    /** Starts, as Android would, each activity that the app has asked for since; answers the one on top. */
    static Activity follow() throws ClassNotFoundException {
        Intent next;
        // Screens started here may ask for more screens; this loop picks those up as well, until
        // the queue is empty.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
        }
        return top();
    }

    /** Calls the method of the feature that the host's plug-in list names, as the page would, and lets the app run. */
    public static Activity call(String feature, String method, JSONArray args, IWebview page) throws Exception {
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(RuntimeEnvironment.getApplication().getAssets().open("data/dcloud_properties.xml"), "UTF-8");
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            // Matches a feature tag by its name attribute; its value attribute names the class to
            // load. Tags without that name give null and do not match.
            if ("feature".equals(xml.getName()) && feature.equals(xml.getAttributeValue(null, "name"))) {
                Class<?> plugin = Class.forName(xml.getAttributeValue(null, "value"));
                // The method must be public and take (IWebview, JSONArray). Each call builds a new
                // plug-in instance, and anything the method throws arrives wrapped in
                // InvocationTargetException.
                plugin.getMethod(method, IWebview.class, JSONArray.class)
                        .invoke(plugin.getConstructor().newInstance(), page, args);
                // Runs the tasks the call posted to the main thread that are due now; delayed
                // tasks are left waiting.
                shadowOf(Looper.getMainLooper()).idle();
                return follow();
            }
        }
        throw new IllegalArgumentException("no feature " + feature + " in the host's plug-in list");
    }

    /** What a person does: 'back' presses Back on the screen on top, 'confirm' and 'cancel' the dialog's buttons. */
    public static Activity press(String key) throws ClassNotFoundException {
        // 'back' needs a screen on top. Any other key clicks a button of the latest dialog, which
        // must be an AlertDialog, and every key except 'confirm' clicks the negative button.
        if (key.equals("back")) {
            Activity top = top();
            // Sends both down and up, because Activity handles Back when the key comes up.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(
                    key.equals("confirm") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return follow();
    }

    /** Runs the step with System.exit trapped: answers the status that the app ended its process with, or null. */
    public static Integer exitStatus(Callable<?> step) throws Exception {
        SecurityManager previous = System.getSecurityManager();
        // On Java 18 and later this needs -Djava.security.manager=allow; without it
        // setSecurityManager throws UnsupportedOperationException.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, so while the trap is set only exiting is changed.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit then throws Exit instead of ending the JVM.
                throw new Exit(status);
            }
        });
        try {
            // The step's result is ignored. Exceptions other than Exit pass through to the caller.
            step.call();
            return null;
        } catch (Exit exit) {
            return exit.status;
        } finally {
            // Restores the previous manager on every path, so the trap never outlives the step.
            System.setSecurityManager(previous);
        }
    }

    /**
     * Extends SecurityException because checkExit may throw only unchecked exceptions.
     */
    static class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }
}
