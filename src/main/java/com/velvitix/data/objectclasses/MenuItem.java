package com.velvitix.data.objectclasses;

import android.graphics.Bitmap;

/**
 * An entry of the older drawer list (MenuAdapter): its name, its icon and whether it opens
 * sub-entries.
 */
public class MenuItem {

    private String name;
    private Bitmap icon;
    private boolean arrow;

    public String getName() {
        return name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public boolean isArrow() {
        return arrow;
    }
}
