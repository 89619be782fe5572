package com.bradetro.sky.code.common.model;

import java.io.Serializable;

/**
 * Query parameters for an article list. Serializable, so it can be passed as an Intent extra.
 */
public class ListQuery implements Serializable {

    private String link;

    private String category;

    private String tag;

    private String title;

    private String label;

    private int start;

    private int count;

    private int pageSize;

    private int index;

    private int offset;

    private int limit;

    private int total;

    private int mode;

    private int groupId;

    {
        // These defaults run before every constructor body. category, tag and title start empty
        // rather than null, pageSize is 10 and mode 0. link and label stay null unless a
        // constructor sets them.
        category = "";
        tag = "";
        title = "";
        pageSize = 10;
        mode = 0;
    }

    public ListQuery() {

    }

    public ListQuery(int start, int count) {
        this.start = start;
        this.count = count;
    }

    /**
     * The total and mode given here replace the defaults, and pageSize stays 10.
     */
    public ListQuery(int start, int count, int total, int mode) {
        this.start = start;
        this.count = count;
        this.total = total;
        this.mode = mode;
    }

    /**
     * title is stored as given, so passing null replaces the empty default.
     */
    public ListQuery(int groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }

    public ListQuery(int start, String label, int count, String title) {
        this.start = start;
        this.label = label;
        this.count = count;
        this.title = title;
    }

    public ListQuery(String category, String link) {
        this.category = category;
        this.link = link;
    }

    public ListQuery(String category, String link, int index) {
        this.category = category;
        this.link = link;
        this.index = index;
    }

    public String getLink() {
        return link;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getIndex() {
        return index;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getTitle() {
        return title;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getCategory() {
        return category;
    }

    public int getMode() {
        return mode;
    }
}
