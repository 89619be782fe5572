/*
 * Switches fragments in a container as the radio buttons change. Child position i in the
 * RadioGroup maps to fragments.get(i), so both must have the same order and count. On a check, the
 * previous fragment is paused, the target is added or resumed, it is shown while all others are
 * hidden, and an optional TabChangeListener is notified. currentIndex starts at 0, so the first
 * switch pauses fragments.get(0).
 */
package com.bradetro.sky.code.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class RadioFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {
	private List<Fragment> fragments;
	private RadioGroup radioGroup;
	private FragmentActivity activity;
	private int currentIndex;
	private int containerId;
	private TabChangeListener listener;	
	
	public RadioFragmentSwitcher(FragmentActivity activity,List<Fragment> fragments,int containerId,RadioGroup radioGroup) {
		this.fragments=fragments;
		this.radioGroup=radioGroup;
		this.activity=activity;
		this.containerId=containerId;
		this.radioGroup.setOnCheckedChangeListener(this);
	}
	
	/**
	 * index is ignored, and each call opens a separate transaction.
	 */
	private FragmentTransaction beginTransaction(int index)
	{
		return activity.getSupportFragmentManager().beginTransaction();
	}
	
	
	/**
	 * Each fragment gets its own transaction, committed on its own, and currentIndex is updated
	 * only after all of them.
	 */
	private void updateVisibility(int index){
		for(int i=0;i<fragments.size();i++){
			Fragment fragment=fragments.get(i);
			FragmentTransaction transaction = beginTransaction(index);
			if(index==i){
				transaction.show(fragment);
			} else{
				transaction.hide(fragment);
			}
			transaction.commit();
		}
		this.currentIndex=index;
	}
	
	public Fragment getCurrentFragment(){
		return fragments.get(currentIndex);
	}
	
	public void setOnTabChangeListener(TabChangeListener listener)
	{
		this.listener=listener;
	}	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // The checked button is found by comparing ids, and its position then selects the
            // fragment.
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                
                FragmentTransaction transaction = beginTransaction(i);
                // onPause is called directly on the fragment still recorded as current, before
                // updateVisibility changes currentIndex.
                getCurrentFragment().onPause(); // 暂停当前tab

                if (fragment.isAdded()) {
                    fragment.onResume(); // 启动目标tab的onResume()
                } else {
                    transaction.add(containerId, fragment);
                }
               
                updateVisibility(i);

                // The add transaction is committed after the show and hide commits made in
                // updateVisibility.
                transaction.commit();
                if(listener!=null)
                {
                	listener.onTabChanged(group,checkedId,i);
                }
            }
        }
	}
}
