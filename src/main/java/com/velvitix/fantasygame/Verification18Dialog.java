package com.velvitix.fantasygame;

import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;

import java.util.LinkedHashMap;

// SKELETON: to be written.
public class Verification18Dialog {
    public Verification18Dialog(MainActivity activity, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betOption, String leagueName, String leagueId) {
    }

    public void showDialog() {
    }
}
