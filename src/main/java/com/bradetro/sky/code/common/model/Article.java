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

    private String version;

    // 文章排序 ID
    private int sortKey;

    private String content;

    // 排名
    private int rank;

    // 文章标题
    private String title;

    // 文章简介
    private String summary;

    // 文章评分
    private String rating;

    private int level;

    // 阅读量
    private int viewCount;

    // 评论量
    private int commentCount;

    // 分享量
    private int shareCount;

    // 赞扬数量
    private int likeCount;

    // 文章分类
    private String tag;

    // 作者
    private String authorName;

    // 来源
    private String source;

    // 文章链接
    private String link;

    // 文章封面图
    private String imageUrl;

    // 是否热门
    private boolean hot;

    // 是否顶置
    private boolean pinned;

    // 是否推荐
    private boolean featured;

    // 短文
    private String brief;

    {
        // These defaults apply before any setter. summary is empty rather than null, and version
        // and rating hold the strings "1" and "0", not numbers.
        summary = "";
        version = "1";
        rating = "0";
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

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public boolean isHot() {
        return hot;
    }

    /**
     * Same rule as setHot: only values above 0 set the flag.
     */
    public void setPinned(int pinned) {
        if (pinned > 0) {
            this.pinned = true;
        } else {
            this.pinned = false;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getSortKey() {
        return sortKey;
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

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getRating() {
        return rating;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * This is not a plain getter. Content is passed through DateFormatter.formatRelativeTime, so
     * callers get the formatted text rather than the stored value. Empty content is returned
     * unchanged. If formatting throws any Exception, the raw content is returned instead, so
     * formatter exceptions never reach the caller.
     */
    public String getContent() {
        String date;
        if (StringUtils.isEmpty(content)) {
            date = content;
        } else {
            try {
                date = DateFormatter.formatRelativeTime(content);
            } catch (Exception e) {
                date = content;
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
