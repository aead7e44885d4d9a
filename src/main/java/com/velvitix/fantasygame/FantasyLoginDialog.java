package com.velvitix.fantasygame;

import com.velvitix.activities.MainActivity;

// SKELETON: to be written.
public class FantasyLoginDialog {
    public FantasyLoginDialog(MainActivity activity) {
    }

    public void showDialog() {
    }
}
