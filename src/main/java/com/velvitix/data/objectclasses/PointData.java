/*
 * Plain holder of one statistics row; it holds a Bitmap and is not Serializable.
 */
package com.velvitix.data.objectclasses;

import android.graphics.Bitmap;

/**
 * One row of a team's statistics: its label, its number and its picture.
 */
public class PointData {

    private String description;
    /**
     * An int count that stays 0 until it is set; the picture stays null until setPicture is
     * called.
     */
    private int points;
    private Bitmap picture;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }
}
