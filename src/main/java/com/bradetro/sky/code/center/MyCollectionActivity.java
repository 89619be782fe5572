/*
 * Activity whose only work is to show the code_activity_my_collection layout; it loads no data and
 * sets up no listeners.
 */
package com.bradetro.sky.code.center;

import android.app.Activity;
import android.os.Bundle;

import com.bradetro.sky.code.study.R;

public class MyCollectionActivity extends Activity
{
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_my_collection);

    }
}
