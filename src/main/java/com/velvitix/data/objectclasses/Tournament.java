package com.velvitix.data.objectclasses;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tournament of the live scores or of the standings: its ids (tourUID names its schedule file
 * and icon), name, icon time stamp, number of games and league table (empty when it has none).
 */
public class Tournament implements Serializable {

    private String tourUID;
    private int tournamentID;
    private String tournamentName;
    private String ts = "";
    private int gameCount;
    private ArrayList<Standing> standings = new ArrayList<>();

    public String getTourUID() {
        return tourUID;
    }

    public void setTourUID(String tourUID) {
        this.tourUID = tourUID;
    }

    public int getTournamentID() {
        return tournamentID;
    }

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public ArrayList<Standing> getStandings() {
        return standings;
    }
}
