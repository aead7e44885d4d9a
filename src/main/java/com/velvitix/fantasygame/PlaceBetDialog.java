package com.velvitix.fantasygame;

import android.content.Context;

import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;

import java.util.LinkedHashMap;

// SKELETON: to be written.
public class PlaceBetDialog {
    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betOption, String leagueName, String leagueId) {
    }

    public void showDialog() {
    }
}
