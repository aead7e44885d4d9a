/*
 * Section title entry for the players grid; it reports TYPE_HEADER, so the adapter gives it the
 * header layout and two spans.
 */
package com.velvitix.adapters.players;

public class HeaderItem extends Item {

    public HeaderItem(String HeaderText){
        this.HeaderText = HeaderText;
    }

    private String HeaderText;

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
