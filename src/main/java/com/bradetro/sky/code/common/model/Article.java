package com.bradetro.sky.code.common.model;

import com.bradetro.sky.code.common.util.DateFormatter;
import com.bradetro.sky.code.common.util.StringUtils;

import java.io.Serializable;

/**
 * One article row. Serializable because the list fragments pass instances to DetailActivity as the
 * "item" intent extra.
 */
public class Article implements Serializable {

    private long articleId;

    private String hitNum;

    // 分类 ID
    private int categoryId;

    private String createDate;

    // 排序
    private int sortOrder;

    // 文章标题
    private String title;

    // 文章简介
    private String summary;

    // 评论量
    private String commentCount;

    private int level;

    // 模块 ID
    private int moduleId;

    // 子分类 ID
    private int childCategoryId;

    // 关键字类型
    private int keywordType;

    // 状态
    private int status;

    // 作者
    private String author;

    // 收藏的用户 ID
    private String userId;

    // 关键字
    private String keywords;

    // 文章链接
    private String link;

    // 文章封面图
    private String imageUrl;

    // 是否热门
    private boolean hot;

    // 是否已读
    private boolean read;

    // 是否推荐
    private boolean featured;

    // 作者 ID
    private String authorId;

    {
        // These defaults apply before any setter. summary is empty rather than null, and hitNum
        // and commentCount hold the strings "1" and "0", not numbers.
        summary = "";
        hitNum = "1";
        commentCount = "0";
    }

    /**
     * Takes an int flag: any positive value means hot, and zero or a negative value means not. For
     * example, 2 gives true and -1 gives false.
     */
    public void setHot(int hot) {
        if (hot > 0) {
            this.hot = true;
        } else {
            this.hot = false;
        }
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public boolean isHot() {
        return hot;
    }

    /**
     * Same rule as setHot: only values above 0 set the flag.
     */
    public void setRead(int read) {
        if (read > 0) {
            this.read = true;
        } else {
            this.read = false;
        }
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean isRead() {
        return read;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Same rule as setHot: only values above 0 set the flag.
     */
    public void setFeatured(int featured) {
        if (featured > 0) {
            this.featured = true;
        } else {
            this.featured = false;
        }
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setChildCategoryId(int childCategoryId) {
        this.childCategoryId = childCategoryId;
    }

    public void setHitNum(String hitNum) {
        this.hitNum = hitNum;
    }

    public String getHitNum() {
        return hitNum;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    /**
     * This is not a plain getter. The date is passed through DateFormatter.formatRelativeTime, so
     * callers get the formatted text rather than the stored value. An empty date is returned
     * unchanged. If formatting throws any Exception, the raw date is returned instead, so
     * formatter exceptions never reach the caller.
     */
    public String getCreateDate() {
        String date;
        if (StringUtils.isEmpty(createDate)) {
            date = createDate;
        } else {
            try {
                date = DateFormatter.formatRelativeTime(createDate);
            } catch (Exception e) {
                date = createDate;
            }
        }
        return date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
