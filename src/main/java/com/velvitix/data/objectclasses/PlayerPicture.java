package com.velvitix.data.objectclasses;

import java.io.Serializable;

/**
 * One size of a player's or a manager's picture: its URL, its width in pixels and the time it
 * last changed.
 */
public class PlayerPicture implements Serializable {

    private String picURL;
    private int picWidth;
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

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
