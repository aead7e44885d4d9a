package com.velvitix.fantasygame;

import java.io.Serializable;

/**
 * One bet of the user in the predictions game: the match, the outcome bet on (betType 1 home,
 * 3 draw, 2 away) with its odd, the amount, and whether it is settled (isHistory 1) with its state
 * (a term id: betPending, betWin, betLost, betPush) and the final score.
 */
public class UserBet implements Serializable {
    private String matchID = "";
    private String homeName = "";
    private String awayName = "";
    private String leagueName = "";
    private int betType;
    private String odd = "";
    private String betAmount = "0";
    private int isHistory;
    private String betState = "betPending";
    private String homeScore = "";
    private String awayScore = "";

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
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

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getBetType() {
        return betType;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public String getBetState() {
        return betState;
    }

    public void setBetState(String betState) {
        this.betState = betState;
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
}
