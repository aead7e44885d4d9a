/*
 * Holds a header, body text and a picture as a plain bean; none of the fields has an initializer,
 * so each getter returns null until its setter runs, and each setter stores exactly what it
 * receives.
 */
package com.velvitix.data.objectclasses;

import android.graphics.Bitmap;

public class Amater {

    private String amaterBody;
    private String amaterHeader;
    private Bitmap amaterPicture;

    public String getAmaterBody() {
        return amaterBody;
    }

    public void setAmaterBody(String amaterBody) {
        this.amaterBody = amaterBody;
    }

    public String getAmaterHeader() {
        return amaterHeader;
    }

    public void setAmaterHeader(String amaterHeader) {
        this.amaterHeader = amaterHeader;
    }

    public Bitmap getAmaterPicture() {
        return amaterPicture;
    }

    public void setAmaterPicture(Bitmap amaterPicture) {
        this.amaterPicture = amaterPicture;
    }
}
