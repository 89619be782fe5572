/*
 * Carries the filter and paging values for an article-list request: ApiClient.queryArticles reads
 * endpoint, mode, category, source, kind, index, page and order, while fetchArticles reads count
 * instead of the paging fields. The object is mutable and can be reused across requests, with
 * advance() stepping index before the next query.
 */
package com.bradetro.sky.code.common.account;

public class ListQuery {
    private ApiEndpoint endpoint;
    private int mode;
    private int category;
    private String tag;
    private int source;
    /**
     * Defaults apply unless a constructor or setter replaces them: order 1, count 5, index 1, page
     * 10.
     */
    private int order=1;
    private int count=5;
    private int kind;
    private int index=1;
    /**
     * page is sent as p alongside i; it has no setter, so only the seven-argument constructor
     * changes it.
     */
    private int page=10;
    private boolean end=false;
    private String keyword;

    public ListQuery(){
    };
    public ListQuery(ApiEndpoint endpoint){
        this.endpoint=endpoint;
    };
    public ListQuery(ApiEndpoint endpoint,int mode){
        this.endpoint=endpoint;
        this.mode=mode;
    };

    public ListQuery(ApiEndpoint endpoint,int mode,int category){
        this.endpoint=endpoint;
        this.mode= mode;
        this.category=category;
    };
    /**
     * Sets every paging field but leaves order and count at their defaults.
     */
    public ListQuery(ApiEndpoint endpoint, int mode, int category, int source , int kind , int index, int page){
        this.endpoint=endpoint;
        this.mode=mode;
        this.category=category;
        this.source=source;
        this.kind=kind;
        this.index=index;
        this.page=page;
    }

    /**
     * Fills the fields fetchArticles sends; index and page keep 1 and 10.
     */
    public ListQuery(int mode, int category, int source, int order , int count){
        this.mode=mode;
        this.category=category;
        this.source=source;
        this.order=order;
        this.count=count;
    }

    public String getTag() {
        return tag;
    }



    public void setOrder(int order) {
        this.order = order;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrder() {
        return order;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCount() {
        return count;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getMode() {
        return mode;
    }

    public void setSource(int source) {
        this.source = source;
    }
	

    public int getCategory() {
        return category;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getSource() {
        return source;
    }

    public int getKind() {
        return kind;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Steps index by one: starting from the default 1, two calls make queryArticles send i=3.
     */
    public void advance(){
        index++;
    }

    public int getPage() {
        return page;
    }

    public ApiEndpoint getEndpoint() {
        return endpoint;
    }
}
