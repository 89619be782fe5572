/*
 * Registered by CodeListActivity for the last-item-visible event. Its handler takes no action, so
 * more rows load only on pull-up.
 */
package com.bradetro.sky.code.code;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

class LastItemVisibleListener implements OnLastItemVisibleListener
{
    final CodeListActivity activity;

    LastItemVisibleListener(CodeListActivity activity)
    {
        this.activity = activity;
    }

    public void onLastItemVisible()
    {
    }
}
