/*
 * Predictions list entry that wraps one UserBet and reports the live view type; unlike the history
 * entry with the same contents, it is Serializable.
 */
package com.velvitix.adapters.predictions;

import com.velvitix.fantasygame.UserBet;

import java.io.Serializable;

public class LiveItem extends Item implements Serializable{
    private UserBet userBet;

    public LiveItem(UserBet userBet){
        this.userBet = userBet;
    }

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LIVE;
    }


}
