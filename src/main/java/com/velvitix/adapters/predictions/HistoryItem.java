/*
 * Predictions list entry that wraps one UserBet and reports the history view type; the setter can
 * replace the bet.
 */
package com.velvitix.adapters.predictions;

import com.velvitix.fantasygame.UserBet;

public class HistoryItem extends Item {
    public HistoryItem(UserBet userBet) {
        this.userBet = userBet;
    }

    private UserBet userBet;

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }
    @Override
    public int getTypeItem() {
        return TYPE_HISTORY;
    }
}
