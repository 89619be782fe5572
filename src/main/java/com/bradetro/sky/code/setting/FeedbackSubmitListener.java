/*
 * Sends feedback when the submit button is clicked. It reads the content and contact text and lets
 * the activity's validate decide whether to go on. It then shows a loading dialog and passes both
 * strings to the server with a FeedbackResultCallback.
 */
package com.bradetro.sky.code.setting;

import android.view.View;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.util.DialogHelper;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = activity.contentInput.getText().toString();
        String contact = activity.contactInput.getText().toString();
        // When validation fails, nothing is sent and no dialog is shown.
        if (activity.validate(content, contact)) {
            DialogHelper.showLoading(activity);
            ApiClient.sendFeedback(content, contact, new FeedbackResultCallback(this));
        }
    }
}
