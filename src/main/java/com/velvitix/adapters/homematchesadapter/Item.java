package com.velvitix.adapters.homematchesadapter;

/**
 * Base for the rows of the predictions match list: 0 section header, 1 league name, 2 live game,
 * 3 upcoming game, 4 "no games" message.
 */
public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LEAGUE = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_UPCOMING = 3;
    public static final int TYPE_NO_GAMES = 4;

    public abstract int getTypeItem();
}
