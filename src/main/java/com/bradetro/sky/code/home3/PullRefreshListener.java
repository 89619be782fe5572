/*
 * Handles a pull on the home scroll view. It stamps the last-updated label, then reloads from the
 * API when a network is available and from the local store otherwise.
 */
package com.bradetro.sky.code.home3;

import android.widget.ScrollView;

import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.control.pullrefresh.OnRefreshListener;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class PullRefreshListener implements OnRefreshListener<ScrollView> {
	
	final HomeFragment fragment;

	PullRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		String label = DialogHelper.formatUpdateTime(fragment.getActivity());
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			fragment.loadArticleLists();
		} else {
			// The offline branch still ends the indicator, through HomeHandler's message.
			fragment.loadArticlesInBackground();
		} 
	}

}
