package com.bradetro.sky.code.common.model;

/**
 * One comment on an article. author, userIcon and userName are public fields and also have
 * getters and setters, and both paths use the same field. articleId stays 0 until it is set.
 */
public class ArticleInfo {

    public String author;
    public String userIcon;
    private String publisher;
    private String date;
    public String userName;

    private String message;

    private long articleId;

    public String getUserName() {
        return userName;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
