/*
 * Shows the profile-editing screen with its title and back control. onActivityResult hands every
 * result to the base class first. When a returned intent carries extras, it then reads their
 * "result" string.
 */
package com.bradetro.sky.code.setting;

import android.content.Intent;
import android.os.Bundle;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.study.R;

public class ChangeProfileActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_about);
        setupTitle();
        setupContent();
    }

    private void setupTitle() {
        setTitleAndBack("编辑资料", true);
    }

    private void setupContent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            Bundle extras = data.getExtras();
            String fileUrl = "";
            if (extras != null) {
                // Bundle.getString gives null when the "result" key is absent, so fileUrl can be
                // null as well as empty.
                fileUrl = extras.getString("result");
            }
        }

        switch (requestCode) {

            case 101:
                if (data != null && data.getData() != null) {
                }
                break;
        }
    }

}
