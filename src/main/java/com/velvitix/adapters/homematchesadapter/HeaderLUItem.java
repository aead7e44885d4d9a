/*
 * Holds the header text for a section row; getTypeItem always returns TYPE_HEADER, which tells it
 * apart from the other Item kinds.
 */
package com.velvitix.adapters.homematchesadapter;

/**
 * Section header row (live or upcoming games).
 */
public class HeaderLUItem extends Item {
    private String header;

    public HeaderLUItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
