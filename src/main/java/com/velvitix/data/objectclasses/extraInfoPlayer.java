package com.velvitix.data.objectclasses;

/**
 * A further detail of a player: the term id that names it ("player_weight", "player_height")
 * and its value as shown.
 */
public class extraInfoPlayer {

    private String termID;
    private String infoValue;

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }
}
