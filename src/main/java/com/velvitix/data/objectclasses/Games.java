/*
 * Holds one match as a plain serializable value: every field is a String, an int or a Date, and
 * each has a getter and a setter with no further logic.
 */
package com.velvitix.data.objectclasses;

import java.io.Serializable;
import java.util.Date;

/**
 * A match of a tournament's schedule. flag: 0 finished, 1 live, 2 upcoming. Team ids are keys of
 * "teamTermses", matchState a key of "appTerms"; an odd of "-" cannot be bet on. dtime is the
 * kick-off as written in the feed (UTC, read without a time zone).
 */
public class Games implements Serializable {

    /**
     * Ids are kept as text here, unlike Standing's int teamID.
     */
    private String matchID;
    private String tournamentId;
    private String leagueName;
    /**
     * Defaults to 0, the finished value, until it is set.
     */
    private int flag;
    /**
     * Null until setDtime is called; the getter hands out the same Date object, so changing that
     * object changes this match.
     */
    private Date dtime;
    private String homeID;
    private String awayID;
    /**
     * The full and short names are stored side by side, and none of them is derived from another
     * here.
     */
    private String homeName;
    private String awayName;
    private String homeShortName;
    private String awayShortName;
    /**
     * Scores are kept as text, as given, and are not parsed here.
     */
    private String homeScore;
    private String awayScore;
    private String matchState;
    /**
     * The three odds stay text, so the "-" marker can be stored alongside numeric odds.
     */
    private String homeOdd;
    private String xOdd;
    private String awayOdd;

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Date getDtime() {
        return dtime;
    }

    public void setDtime(Date dtime) {
        this.dtime = dtime;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
    }

    /**
     * With a lower-case x these accessors are named getxOdd and setxOdd. setxOdd is the name
     * FeedParser.fill builds for an attribute "xOdd", because a second letter in upper case leaves
     * the attribute name as it is.
     */
    public String getxOdd() {
        return xOdd;
    }

    public void setxOdd(String xOdd) {
        this.xOdd = xOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
    }
}
