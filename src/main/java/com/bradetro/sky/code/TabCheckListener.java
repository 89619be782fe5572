/*
 * Tab-change callback handed to MainActivity's RadioFragmentSwitcher. It keeps the activity
 * reference but only prints the new tab index to standard output.
 */
package com.bradetro.sky.code;

import android.widget.RadioGroup;

import com.bradetro.sky.code.tabs.TabChangeListener;

/** 切换标签页处理 */
class TabCheckListener extends TabChangeListener {
        /** 引用的主界面 */
        final MainActivity activity;

        TabCheckListener(MainActivity context) {
            super();
            this.activity = context;
        }

        @Override
        public void onTabChanged(RadioGroup group, int checkedId, int index) {
            System.out.println("Extra---- " + index + " checked!!! ");
        }
    }
