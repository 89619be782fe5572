package com.bradetro.sky.code.code;

import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

/**
 * Does nothing; further pages come only from pulling up.
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener
{
    final CodeListActivity activity;

    LastItemVisibleListener(CodeListActivity activity1)
    {
        activity = activity1;
    }

    public void onLastItemVisible()
    {
    }
}
