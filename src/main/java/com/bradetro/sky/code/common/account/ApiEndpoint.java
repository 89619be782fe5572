/*
 * Names the server endpoints; ApiClient maps each to a script file and sends the lowercased name
 * as the action in list queries.
 */
package com.bradetro.sky.code.common.account;

/**
 * API端点地址
 */
public enum ApiEndpoint {
	LIST("编程语言"),

	HOT("最热"),

	REC("推荐"),

	LATEST("最新"),

	DETAIL("详情"),
	/**
	 *获取文章分类
	 */
	CATEGORY("分类"),

	LOGIN("注册"),

	REGISTER("登录"),

	COMMENTADD("添加评论"),

	COMMENTLIST("添加评论"),

	COLLECTIODEL("删除"),

	COLLECTIOADD("收藏添加"),

	COLLECTIONLIST("收藏列表"),

	NOTE("备忘录"),

	FEEDBACK("反馈"),

	PARAMETER("参数"),

	SEARCH("搜索");

	private String label;

	private ApiEndpoint(String label) {
		this.label = label;
	}

}
