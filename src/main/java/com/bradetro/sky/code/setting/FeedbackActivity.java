/*
 * Feedback screen that binds the content and contact inputs and attaches a FeedbackSubmitListener
 * to the submit button. validate returns false and shows a toast when the content has no visible
 * text.
 */
package com.bradetro.sky.code.setting;

import android.os.Bundle;
import android.widget.EditText;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

/**
 * 意见反馈：内容必填，联系方式可选，由 FeedbackSubmitListener 提交
 */
public class FeedbackActivity extends BaseActivity {

    EditText contentInput;
    EditText contactInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_feedback);
        setTitleAndBack("意见反馈", true);

        contentInput = (EditText) findViewById(R.id.feedback_content);
        contactInput = (EditText) findViewById(R.id.feedback_contact);
        findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackSubmitListener(this));
    }

    /**
     * contact is passed in but not checked, so any value passes.
     */
    boolean validate(String content, String contact) {
        // hasText treats null and whitespace-only content alike.
        if (!StringUtils.hasText(content)) {
            showShortToast("请输入反馈内容!");
            return false;
        }
        return true;
    }
}
