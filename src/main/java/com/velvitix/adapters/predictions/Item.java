/*
 * Base for predictions list entries; each subclass returns one of these distinct constants as its
 * view type.
 */
package com.velvitix.adapters.predictions;

public abstract class Item {
    public final static int TYPE_LIVE = 0;
    public final static int TYPE_HISTORY = 1;
    public final static int TYPE_HEADER = 2;
    public final static int TYPE_NO_BETS = 3;
    public final static int TYPE_WALLET = 10;

    public abstract int getTypeItem();
}
