package com.velvitix.adapters.homematchesadapter;

/**
 * League name row above the games of one tournament.
 */
public class LeagueName extends Item {
    private String header;
    private String leagueID;

    public LeagueName(String header, String leagueID) {
        this.header = header;
        this.leagueID = leagueID;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LEAGUE;
    }
}
