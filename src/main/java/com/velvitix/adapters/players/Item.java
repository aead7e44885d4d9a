package com.velvitix.adapters.players;

/**
 * Base for rows in the player grid. The view type decides how many spans a row takes.
 */
public abstract class Item {
    // Define the view types
    public final static int TYPE_HEADER = 0;
    final static int TYPE_ITEM = 1;

    private String itemTitle;

    Item(){}

    // Returns the view type of this item for the purposes of view recycling.
    public abstract int getTypeItem();
}
