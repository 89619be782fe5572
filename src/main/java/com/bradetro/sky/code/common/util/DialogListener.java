package com.bradetro.sky.code.common.util;

/**
 * 统一处理各种对话框
 * 
 */
public interface DialogListener {

	/**
	 * 取消
	 */
	public void onCancel();

	/**
	 * 确认
	 */
	public void onConfirm();

}
