/*
 * Plain holder for one message as the server sends it; every field is a string, including the
 * unread count and the read flag.
 */
package com.ixvaza.maker.main.repository.bean;

import java.io.Serializable;

/**
 * 消息: one message with its id, title, text, time, status, icon (url) and unread count (num).
 * isRead is "1" or "0" as sent; the list marks a message it opened as "2".
 */
public class Messages implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * createTime is kept as the text received; nothing here parses or formats it.
     */
    private String createTime;
    private String status;
    private String url;
    /**
     * The unread count is kept as text, so it has to be parsed before any arithmetic.
     */
    private String num;
    private String isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the flag string ("1", "0" or "2"), not a boolean; getRead returns the same field and
     * setRead is its only setter.
     */
    public String isRead() {
        return isRead;
    }

    public String getRead() {
        return isRead;
    }

    public void setRead(String read) {
        this.isRead = read;
    }
}
