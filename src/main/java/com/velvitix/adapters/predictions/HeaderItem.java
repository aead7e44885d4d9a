/*
 * Predictions list entry whose only role is reporting the header view type.
 */
package com.velvitix.adapters.predictions;

public class HeaderItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
