package com.velvitix.fantasygame;

import java.io.Serializable;

// SKELETON: to be written.
public class UserBet implements Serializable {
    public int getIsHistory() {
        return 0;
    }

    public String getBetAmount() {
        return "0";
    }
}
