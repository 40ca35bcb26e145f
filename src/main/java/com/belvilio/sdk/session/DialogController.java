/*
 * Keeps the SDK's dialogs in step with the host activity's lifecycle. Resuming or regaining window
 * focus shows the login and float dialogs, and stopping dismisses those two along with the web
 * dialog. One lazily created shared controller serves all callers, and each call fetches the
 * dialogs through their own getInstance(activity).
 */
package com.belvilio.sdk.session;

import android.app.Activity;
import android.os.SystemClock;

import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.view.dialog.FloatDialog;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.WebDialog;

public class DialogController {

    private static DialogController instance = null;
    private final String tag = DialogController.class.getSimpleName();

    private DialogController() {

    }

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test inside the lock stops two racing threads from each building one.
     */
    public static DialogController getInstance() {
        if (null == instance) {
            synchronized (DialogController.class) {
                if (null == instance) {
                    instance = new DialogController();
                }
            }
        }
        return instance;
    }

    /**
     * 仅记录日志，不显示窗口
     * @param activity
     */
    @Deprecated
    public void onActivityStart(final Activity activity) {
        // Logs the activity name only and shows no dialog.
        String current_activity_name = activity.getClass().getName();
        AppLog.debug(tag, "onStartShow current_activity_name = " + current_activity_name);

    }

    public void onActivityResume(final Activity activity) {
        String current_activity_name = activity.getClass().getName();
        AppLog.debug(tag, "onResumeShow current_activity_name = " + current_activity_name);
        // A throwaway thread waits about 50 ms and then posts the show calls to the activity's UI
        // thread. The wait therefore never blocks the UI thread, while the dialogs are still shown
        // from it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(50);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginDialog.getInstance(activity).showDialog();
                        FloatDialog.getInstance(activity).showDialog();
                    }
                });
            }
        }).start();
    }

    public void onActivityStop(Activity activity) {
        String current_activity_name = activity.getClass().getName();
        AppLog.debug(tag, "onStopDismiss current_activity_name = " + current_activity_name);
        // All three dialogs are dismissed on stop, including the web dialog, which is never shown
        // from this class.
        LoginDialog.getInstance(activity).dismissDialog();
        WebDialog.getInstance(activity).dismiss();
        FloatDialog.getInstance(activity).dismissDialog();
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        String current_activity_name = activity.getClass().getName();
        AppLog.debug(tag, "onWindowFocusChangedShow current_activity_name = " + current_activity_name + " hasFocus = " + hasFocus);
        // Losing focus does nothing here; only regaining focus shows the dialogs again.
        if (hasFocus) {
            LoginDialog.getInstance(activity).showDialog();
            FloatDialog.getInstance(activity).showDialog();
        }
    }

}
