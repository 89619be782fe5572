/*
 * Provides static helpers for messages and for a progress dialog. showToast delegates to
 * showLevelToast with no level; showLevelToast logs the message and then posts a ToastRunnable to
 * the activity's UI thread. dismissDialog dismisses the stored dialog and clears the reference.
 */
package com.bradetro.sky.code.login;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shared with ToastRunnable, which cancels and replaces it, so at most one toast from these
     * helpers is kept at a time.
     */
    static Toast toast;
    private static Dialog progressDialog;
    private static String hexDigits = "0123456789ABCDEF";

    public final static void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final static void showToast(Activity activity, String message) {
        showLevelToast(activity, message, null);
    }

    public final static void showLevelToast(Activity activity, String message, String level) {
        // The level "w" logs as a warning and "e" as an error; null, which showToast passes, or
        // any other value logs at debug.
        if ("w".equals(level)) {
            Log.w("sdkDemo", message);
        } else if ("e".equals(level)) {
            Log.e("sdkDemo", message);
        } else {
            Log.d("sdkDemo", message);
        }
        // Posting through runOnUiThread lets callers on a background thread, such as login
        // callbacks, show a toast.
        activity.runOnUiThread(new ToastRunnable(activity, message));
    }

}
