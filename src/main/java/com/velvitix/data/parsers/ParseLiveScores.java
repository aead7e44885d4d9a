package com.velvitix.data.parsers;

import com.velvitix.data.objectclasses.Games;
import com.velvitix.settings.MyApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;

/**
 * Reads a schedule feed (a tournament's schedule_<tourUID>, or schedule_custom_7 of the matches
 * about to start): {@code <schedule><game matchID=".." tournamentId=".." flag=".." dtime=".."
 * homeID=".." .../></schedule>}, one game element per match, its attributes named like the
 * fields of Games.
 */
public class ParseLiveScores extends FeedParser {

    private final ArrayList<Games> games = new ArrayList<>();

    /**
     * Stores the games of a tournament's schedule as "livescoreGames".
     */
    public void parseScores(StringBuffer content) throws Exception {
        MyApplication.getInstance().set("livescoreGames", readGames(content));
    }

    /**
     * The games of a schedule, in the feed's order.
     */
    ArrayList<Games> readGames(StringBuffer content) throws Exception {
        parse(content);
        return games;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("game")) {
            games.add(fill(new Games(), attributes));
        }
    }
}
