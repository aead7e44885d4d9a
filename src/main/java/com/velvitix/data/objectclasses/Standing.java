/*
 * Plain serializable holder of one league-table line, with no logic beyond getters and setters. A
 * Tournament keeps these lines in its standings list, and MainXmlDataParser adds one line per
 * standing element through FeedParser.fill.
 */
package com.velvitix.data.objectclasses;

import java.io.Serializable;

/**
 * One team's line of a league table: position and points, games played, won, drawn, lost, goals
 * scored and conceded, in total, at home and away.
 */
public class Standing implements Serializable {

    /**
     * An int here, while Games keeps team ids as text. fill parses this attribute with
     * Integer.parseInt, so a non-numeric value fails the whole feed read with a SAXException.
     */
    private int teamID;
    private String teamName;
    /**
     * Taken as given; nothing here sorts by it or checks it against the other teams.
     */
    private int position;
    /**
     * Every count is an int that defaults to 0. fill sets only the attributes that are present, so
     * a count missing from the standing element reads as 0.
     */
    private int totalPoints;
    private int totalPlayed;
    private int totalWon;
    private int totalDraw;
    private int totalLost;
    private int totalScored;
    private int totalConceded;
    /**
     * The home block repeats the seven total counts for home games. Attribute names must match
     * these field names, so homeWon comes from an attribute "homeWon" through setHomeWon.
     */
    private int homePoints;
    private int homePlayed;
    private int homeWon;
    private int homeDraw;
    private int homeLost;
    private int homeScored;
    private int homeConceded;
    /**
     * The same seven counts for away games; no code here checks that home and away add up to the
     * total.
     */
    private int awayPoints;
    private int awayPlayed;
    private int awayWon;
    private int awayDraw;
    private int awayLost;
    private int awayScored;
    private int awayConceded;

    /**
     * Example: an attribute teamID="12" becomes setTeamID(12) in fill, because the setter's
     * parameter is an int.
     */
    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Points are stored as given, not computed from won and drawn games.
     */
    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(int totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public int getTotalWon() {
        return totalWon;
    }

    public void setTotalWon(int totalWon) {
        this.totalWon = totalWon;
    }

    public int getTotalDraw() {
        return totalDraw;
    }

    public void setTotalDraw(int totalDraw) {
        this.totalDraw = totalDraw;
    }

    public int getTotalLost() {
        return totalLost;
    }

    public void setTotalLost(int totalLost) {
        this.totalLost = totalLost;
    }

    /**
     * Scored and conceded are kept apart; no goal difference is stored or computed.
     */
    public int getTotalScored() {
        return totalScored;
    }

    public void setTotalScored(int totalScored) {
        this.totalScored = totalScored;
    }

    public int getTotalConceded() {
        return totalConceded;
    }

    public void setTotalConceded(int totalConceded) {
        this.totalConceded = totalConceded;
    }

    public int getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(int homePoints) {
        this.homePoints = homePoints;
    }

    public int getHomePlayed() {
        return homePlayed;
    }

    public void setHomePlayed(int homePlayed) {
        this.homePlayed = homePlayed;
    }

    public int getHomeWon() {
        return homeWon;
    }

    public void setHomeWon(int homeWon) {
        this.homeWon = homeWon;
    }

    public int getHomeDraw() {
        return homeDraw;
    }

    public void setHomeDraw(int homeDraw) {
        this.homeDraw = homeDraw;
    }

    public int getHomeLost() {
        return homeLost;
    }

    public void setHomeLost(int homeLost) {
        this.homeLost = homeLost;
    }

    public int getHomeScored() {
        return homeScored;
    }

    public void setHomeScored(int homeScored) {
        this.homeScored = homeScored;
    }

    public int getHomeConceded() {
        return homeConceded;
    }

    public void setHomeConceded(int homeConceded) {
        this.homeConceded = homeConceded;
    }

    public int getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(int awayPoints) {
        this.awayPoints = awayPoints;
    }

    public int getAwayPlayed() {
        return awayPlayed;
    }

    public void setAwayPlayed(int awayPlayed) {
        this.awayPlayed = awayPlayed;
    }

    public int getAwayWon() {
        return awayWon;
    }

    public void setAwayWon(int awayWon) {
        this.awayWon = awayWon;
    }

    public int getAwayDraw() {
        return awayDraw;
    }

    public void setAwayDraw(int awayDraw) {
        this.awayDraw = awayDraw;
    }

    public int getAwayLost() {
        return awayLost;
    }

    public void setAwayLost(int awayLost) {
        this.awayLost = awayLost;
    }

    public int getAwayScored() {
        return awayScored;
    }

    public void setAwayScored(int awayScored) {
        this.awayScored = awayScored;
    }

    public int getAwayConceded() {
        return awayConceded;
    }

    public void setAwayConceded(int awayConceded) {
        this.awayConceded = awayConceded;
    }
}
