/*
 * Defines the numeric kind codes 1 to 8 that Item subclasses report through getTypeItem.
 */
package com.velvitix.fragments.home_swipe;

abstract public class Item {

    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COMMERCIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_BANNER_VIDEO = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_HEADER = 6;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    /**
     * Implementations return one of the TYPE_ constants above.
     */
    abstract public  int getTypeItem();
}
