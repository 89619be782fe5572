package com.bradetro.sky.code.common.model;

/**
 * Display data for one article. author, coverUrl and title are public fields and also have getters
 * and setters, and both paths use the same field. timestamp stays 0 until it is set.
 */
public class ArticleInfo {

    public String author;
    public String coverUrl;
    private String publisher;
    private String date;
    public String title;

    private String thumbnail;

    private long timestamp;

    public String getTitle() {
        return title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getTimestamp() {
        return timestamp;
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

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
