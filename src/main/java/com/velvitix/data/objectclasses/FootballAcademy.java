/*
 * Holds two text-and-picture pairs as a plain bean; no field is initialized, so each getter
 * returns null until its setter is called, and the setters accept any value, including null.
 */
package com.velvitix.data.objectclasses;

import android.graphics.Bitmap;

public class FootballAcademy {

    /**
     * The first and second pairs are independent; setting one text neither sets nor checks its
     * picture.
     */
    private String firstText;
    private Bitmap firstPicture;
    private String secondText;
    private Bitmap secondPicture;

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public Bitmap getFirstPicture() {
        return firstPicture;
    }

    public void setFirstPicture(Bitmap firstPicture) {
        this.firstPicture = firstPicture;
    }

    public Bitmap getSecondPicture() {
        return secondPicture;
    }

    public void setSecondPicture(Bitmap secondPicture) {
        this.secondPicture = secondPicture;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }
}
