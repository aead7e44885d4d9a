package com.velvitix.adapters.livescores;

/**
 * League header row: the league name above its tournaments.
 */
public class HeaderItemLS extends Item {
    private String headerText;

    public HeaderItemLS(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
