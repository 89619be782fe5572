/*
 * Shows toasts, a themed two-button message dialog, and a single indeterminate progress dialog.
 * The confirm and titled variants go through showCancelableDialog into showCustomDialog. That
 * method wires the buttons to CancelClickListener and ConfirmClickListener, so each click reports
 * to the optional DialogListener and then closes the dialog. One progress dialog at a time is
 * tracked in a static field: showProgress closes the previous one before showing a new one, and
 * dismissProgress closes it and clears the field. showProgress casts its context to Activity, so
 * it must be given one.
 */
package com.bradetro.sky.code.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.sky.code.study.R;

import java.lang.ref.WeakReference;

public class DialogHelper {

    /**
     * 进度对话框；只弱引用，不让它的 Activity 在关闭后还留在内存中
     */
    private static WeakReference<ProgressDialog> progressDialog;

    /**
     * Nothing is dismissed when no dialog is tracked or it has already been collected; the
     * reference is cleared either way.
     */
    public static void dismissProgress() {
        ProgressDialog dialog = progressDialog == null ? null : progressDialog.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 显示加载中
     * 
     * @param context
     */
    public static void showLoading(Context context) {
        showProgress(context, "数据加载中...");
    }

    public static void showToast(Context context, String message) {
        // Every toast shown through this path uses the long duration.
        showToastWithDuration(context, message, Toast.LENGTH_LONG);
    }

    protected static void showToastWithDuration(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * 在Dialog中显示对话框
     * 
     * @param context
     * @param message
     * @param listener
     */
    public static void showConfirmDialog(Context context, String message, DialogListener listener) {
        // The empty title makes showCustomDialog fall back to 提示.
        showCancelableDialog(context, "", message, false, listener);
    }

    /**
     * Dialog中显示对话框,设置标题
     * 
     * @param context
     * @param title
     * @param content
     * @param listener
     */
    public static void showTitledDialog(Context context, String title, String content,
            DialogListener listener) {
        showCancelableDialog(context, title, content, false, listener);
    }

    /**
     * 自定义配置
     * 
     * @param context
     * @param title
     * @param content
     * @param leftText
     * @param rightText
     * @param hideLeft
     * @param listener
     */
    protected static void showCustomDialog(Context context, String title, String content,
            String leftText, String rightText, boolean hideLeft, DialogListener listener) {
        // A new dialog is created per call; only its two button listeners keep a reference to it,
        // so they can dismiss it.
        final Dialog dialog = new Dialog(context, R.style.exit_dialog);
        dialog.setContentView(R.layout.code_common_dialog);

        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        titleView.setText(StringUtils.isEmpty(title) ? "提示" : title);

        TextView contentTv = (TextView) dialog.findViewById(R.id.content);
        contentTv.setText(content);

        // hideLeft removes the whole cancel row with GONE, so it takes no space and only the
        // confirm button remains.
        dialog.findViewById(R.id.cancelLayout).setVisibility(hideLeft ? View.GONE : View.VISIBLE);

        Button btCancel = (Button) dialog.findViewById(R.id.bt_cancel);
        btCancel.setText(StringUtils.isEmpty(leftText) ? "取消" : leftText);
        // The listener may be null; a click then only dismisses the dialog.
        btCancel.setOnClickListener(new CancelClickListener(listener, dialog));

        Button btConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        btConfirm.setText(StringUtils.isEmpty(rightText) ? "确定" : rightText);
        btConfirm.setOnClickListener(new ConfirmClickListener(listener, dialog));

        dialog.show();
    }

    protected static void showCancelableDialog(Context context, String title, String content,
            boolean hideLeft, DialogListener listener) {
        showCustomDialog(context, title, content, "取消", "确定", hideLeft, listener);
    }

    /**
     * 显示更新时间
     * 
     * @param context
     * @return
     */
    public static String formatUpdateTime(Context context) {
        // Formats the current moment using the device locale and its date and time settings, with
        // abbreviated names.
        return "更新于" + DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * 显示进度对话框
     * 
     * @param context
     * @param message
     */
    public static void showProgress(Context context, String message) {
        ((Activity) context).getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A dialog still shown is closed first, as dismissProgress holds only the newest one.
        dismissProgress();
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The dialog is stored before it is shown so that a later dismissProgress can reach it.
        DialogHelper.progressDialog = new WeakReference<ProgressDialog>(progressDialog);
        // Touches outside do not close it, but the back key does, through setCancelable(true)
        // below. That path bypasses dismissProgress, so the reference stays until it is collected
        // or replaced.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        // 不确定进度
        progressDialog.setIndeterminate(true);
        // 设置是否可以按退回按键取消
        progressDialog.setCancelable(true);
        // 让ProgressDialog显示
        progressDialog.show();
    }
}
