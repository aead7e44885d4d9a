package com.velvitix.data.parsers;

import com.velvitix.data.objectclasses.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the schedule of the matches about to start (schedule_custom_7, the format of
 * ParseLiveScores) for the predictions game.
 */
public class ParsePredictionMatches {

    /**
     * The live games (flag 1) under "liveGames", then the upcoming ones (flag 2) under
     * "upcomingGames", each grouped by tournament id in the feed's order; finished games are left
     * out.
     */
    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> parseXml(StringBuffer content) throws Exception {
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> matches = new LinkedHashMap<>();
        matches.put("liveGames", new LinkedHashMap<String, ArrayList<Games>>());
        matches.put("upcomingGames", new LinkedHashMap<String, ArrayList<Games>>());
        for (Games game : new ParseLiveScores().readGames(content)) {
            if (game.getFlag() == 1 || game.getFlag() == 2) {
                LinkedHashMap<String, ArrayList<Games>> byTournament = matches.get(game.getFlag() == 1 ? "liveGames" : "upcomingGames");
                if (!byTournament.containsKey(game.getTournamentId())) {
                    byTournament.put(game.getTournamentId(), new ArrayList<Games>());
                }
                byTournament.get(game.getTournamentId()).add(game);
            }
        }
        return matches;
    }
}
