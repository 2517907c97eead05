package com.ixvaza.maker.component;

import java.io.Serializable;

/**
 * The tip ("话术") the server sends in the basics info (field huaShu): a dialog with a title and
 * either a text or a web page, a button label, an optional countdown that holds the button and the
 * minimum interval between two showings.
 */
public class HuaShuBean implements Serializable {
    /** Dialog title. */
    private String title;
    /** Text shown when no url is given; a literal "\n" marks a line break. */
    private String content;
    /** Web page shown instead of the text when not null. */
    private String url;
    /** Button label. */
    private String button;
    /** Seconds the button stays locked; empty for none. */
    private String time;
    /** Minimum seconds between two showings; "0" turns the tip off. */
    private String rate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The marker is two characters, a backslash and an n, not a newline character. Replace it
     * before showing the text.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    /**
     * An empty value means no countdown, so check for empty before parsing.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * This is the raw string. Callers parse it and must cope with empty or non-numeric text.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
