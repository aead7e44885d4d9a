package com.velvitix.data.objectclasses;

import java.io.Serializable;

/**
 * One size of a news picture: its URL, its size in pixels and the time it last changed (added to
 * the URL as "?pic=" so a changed picture is not taken from the cache).
 */
public class NewsPicture implements Serializable {

    private String picURL;
    private int picWidth;
    private int picHeight;
    private String picChangeTime;

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
