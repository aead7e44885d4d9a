package com.velvitix.adapters.homematchesadapter;

/**
 * Message row shown when a section has no games.
 */
public class NoGameItem extends Item {
    private String header;

    public NoGameItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_NO_GAMES;
    }
}
