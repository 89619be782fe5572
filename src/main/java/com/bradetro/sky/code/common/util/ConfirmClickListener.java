/*
 * On any click, reports a confirm to the listener when one is set, then dismisses the dialog in
 * every case.
 */
package com.bradetro.sky.code.common.util;

import android.app.Dialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	ConfirmClickListener(DialogListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	final DialogListener listener;
	final Dialog dialog;

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onConfirm();
		}
		dialog.dismiss();

	}
}
