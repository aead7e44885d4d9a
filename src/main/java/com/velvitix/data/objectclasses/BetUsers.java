/*
 * Holds one user's entry (rank, score, wallet, nickname, app id, user id and rank count) as text
 * fields with getters and setters and no logic.
 */
package com.velvitix.data.objectclasses;

public class BetUsers {
    /**
     * All fields start as empty strings, so getters return null only if a setter was given null.
     * Values such as score and wallet are text, so arithmetic or numeric sorting needs parsing
     * first.
     */
    private String userRank = "";
    private String score = "";
    private String userWallet = "";
    private String userNick = "";
    private String appId = "";
    private String userId = "";

    private String rankCount = "";

    public String getRankCount() {
        return rankCount;
    }

    public void setRankCount(String rankCount) {
        this.rankCount = rankCount;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(String userWallet) {
        this.userWallet = userWallet;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
