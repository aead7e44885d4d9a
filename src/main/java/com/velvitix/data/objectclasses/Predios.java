/*
 * Pairs one text with one Bitmap as a plain bean; both start as null, and each setter stores
 * exactly what it is given.
 */
package com.velvitix.data.objectclasses;

import android.graphics.Bitmap;

public class Predios {

    private String prediosText;
    private Bitmap prediosPicture;

    public String getPrediosText() {
        return prediosText;
    }

    public void setPrediosText(String prediosText) {
        this.prediosText = prediosText;
    }

    public Bitmap getPrediosPicture() {
        return prediosPicture;
    }

    public void setPrediosPicture(Bitmap prediosPicture) {
        this.prediosPicture = prediosPicture;
    }
}
