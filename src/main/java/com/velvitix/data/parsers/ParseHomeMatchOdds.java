package com.velvitix.data.parsers;

import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.settings.MyApplication;

/**
 * Finds the home match (AllLinks' homeMatchID) in the schedule of its tournament.
 */
public class ParseHomeMatchOdds {

    /**
     * Stores the home match, with its odds, as "homeMatchOdds"; null when the schedule does not
     * hold it.
     */
    public void parseHomeMatchOdds(StringBuffer content) throws Exception {
        String homeMatchID = ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID();
        Games homeMatch = null;
        for (Games game : new ParseLiveScores().readGames(content)) {
            if (game.getMatchID().equals(homeMatchID)) {
                homeMatch = game;
            }
        }
        MyApplication.getInstance().set("homeMatchOdds", homeMatch);
    }
}
