/*
 * Handles the server's reply to a feedback submission. Only the exact string "success" shows the
 * thank-you toast and clears both inputs. Any other reply, null included, leaves the typed text in
 * place.
 */
package com.bradetro.sky.code.setting;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.util.DialogHelper;

class FeedbackResultCallback implements StringCallback{

    final FeedbackSubmitListener feedbackListener;

    FeedbackResultCallback(FeedbackSubmitListener listener){
        feedbackListener = listener;
    }

    @Override
    public void onResult(String result) {
        if ("success".equals(result)) {
            feedbackListener.activity.showShortToast("提交成功,谢谢你的参与!");
            feedbackListener.activity.contentInput.setText("");
            feedbackListener.activity.contactInput.setText("");
        }
        // Runs after every reply, whatever its content.
        DialogHelper.dismissProgress();
    }
}
