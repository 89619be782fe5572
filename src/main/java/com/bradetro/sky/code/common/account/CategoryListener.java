/*
 * Callback receiving the category list parsed into model ListQuery items.
 */
package com.bradetro.sky.code.common.account;

import com.bradetro.sky.code.common.model.ListQuery;

import java.util.List;

/**
 * 分类回调
 *
 */
public interface CategoryListener {
	void onCategoriesLoaded(List<ListQuery> list);
}
