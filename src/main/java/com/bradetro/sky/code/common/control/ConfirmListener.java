/*
 * Dialog callback for the collection prompt: confirming sends the request through syncCollection;
 * cancelling changes nothing.
 */
package com.bradetro.sky.code.common.control;

import com.bradetro.sky.code.common.util.DialogListener;

class ConfirmListener implements DialogListener {

    final ShareCommentLayout layout;

    ConfirmListener(ShareCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onConfirm() {
        layout.syncCollection();
    }

    @Override
    public void onCancel() {
    }
}
