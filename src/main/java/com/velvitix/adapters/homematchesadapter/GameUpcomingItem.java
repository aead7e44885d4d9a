/*
 * Wraps one Games object for an upcoming row; getTypeItem always returns TYPE_UPCOMING, which
 * tells it apart from the other Item kinds.
 */
package com.velvitix.adapters.homematchesadapter;

import com.velvitix.data.objectclasses.Games;

/**
 * Upcoming game row.
 */
public class GameUpcomingItem extends Item {
    private Games game;

    public GameUpcomingItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_UPCOMING;
    }
}
