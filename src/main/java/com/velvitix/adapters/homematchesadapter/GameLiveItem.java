/*
 * Wraps one Games object for a live row; getTypeItem always returns TYPE_LIVE, which tells it
 * apart from the other Item kinds.
 */
package com.velvitix.adapters.homematchesadapter;

import com.velvitix.data.objectclasses.Games;

/**
 * Live game row.
 */
public class GameLiveItem extends Item {
    private Games game;

    public GameLiveItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LIVE;
    }
}
