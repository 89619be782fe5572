/*
 * Holds the parameters of one article list request: module, category and child category ids, page
 * size, order, feed type, group and text filters. Each constructor fills a different subset, and
 * the instance initializer supplies defaults for the rest. Because it is Serializable, it can be
 * stored in a fragment's argument Bundle, as the list fragments here do, and those fragments read
 * only getModuleId and getCategoryId from it.
 */
package com.bradetro.sky.code.common.model;

import java.io.Serializable;

public class ListQuery implements Serializable {

    private String link;

    private String category;

    private String tag;

    private String title;

    private String label;

    private int moduleId;

    private int categoryId;

    /**
     * Fixed at 10 by the initializer, since no constructor or setter in this class changes it.
     */
    private int pageSize;

    private int feedType;

    private int orderId;

    private int parentId;

    private int childCategoryId;

    private int order;

    private int groupId;

    {
        // These defaults run before every constructor body. category, tag and title start empty
        // rather than null, pageSize is 10 and order 0. link and label stay null unless a
        // constructor sets them.
        category = "";
        tag = "";
        title = "";
        pageSize = 10;
        order = 0;
    }

    public ListQuery() {

    }

    /**
     * Int fields not set here stay 0, and the text fields keep the initializer's defaults.
     */
    public ListQuery(int moduleId, int categoryId) {
        this.moduleId = moduleId;
        this.categoryId = categoryId;
    }

    /**
     * The order given here replaces the default, and pageSize stays 10.
     */
    public ListQuery(int moduleId, int categoryId, int childCategoryId, int order) {
        this.moduleId = moduleId;
        this.categoryId = categoryId;
        this.childCategoryId = childCategoryId;
        this.order = order;
    }

    /**
     * Sets only groupId and title. A null title passed here replaces the empty default.
     */
    public ListQuery(int groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }

    /**
     * The given title replaces the empty default, and link stays null.
     */
    public ListQuery(int moduleId, String label, int categoryId, String title) {
        this.moduleId = moduleId;
        this.label = label;
        this.categoryId = categoryId;
        this.title = title;
    }

    /**
     * Leaves every id at 0, and feedType also stays 0 unless the three-argument form is used.
     */
    public ListQuery(String category, String link) {
        this.category = category;
        this.link = link;
    }

    public ListQuery(String category, String link, int feedType) {
        this.category = category;
        this.link = link;
        this.feedType = feedType;
    }

    public String getLink() {
        return link;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setChildCategoryId(int childCategoryId) {
        this.childCategoryId = childCategoryId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getChildCategoryId() {
        return childCategoryId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns 0 unless the four-argument constructor set it, because this class has no setter for
     * order.
     */
    public int getOrder() {
        return order;
    }
}
