/*
 * No-op base class, and subclasses override onTabChanged to learn the new tab index.
 */
package com.bradetro.sky.code.tabs;

import android.widget.RadioGroup;

public class TabChangeListener {
	
	public void onTabChanged( RadioGroup group,int checkedId,int index)
	{
		
	}
	
}
