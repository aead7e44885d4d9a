/*
 * Entry with no data that reports the no-bets view type.
 */
package com.velvitix.adapters.predictions;

public class NoBetsItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_NO_BETS;
    }
}
