package com.velvitix.data.parsers;

import com.velvitix.data.objectclasses.BetUsers;
import com.velvitix.fantasygame.UserBet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the replies of the predictions game's server: a user's bets,
 * {@code <userBets wallet=".." won=".." draw=".." lost=".."><bet matchID=".." .../></userBets>},
 * and the ranking, {@code <ranking><betUser userRank=".." .../></ranking>}; the attributes of bet
 * and betUser are named like the fields of UserBet and BetUsers.
 */
public class ParseBetGame extends FeedParser {

    public final ArrayList<UserBet> bets = new ArrayList<>();
    public final ArrayList<BetUsers> betUsers = new ArrayList<>();
    /** The attributes of userBets: the wallet and the numbers of bets won, void (draw) and lost. */
    public final HashMap<String, String> totals = new HashMap<>();

    public ParseBetGame parseXml(StringBuffer content) throws Exception {
        parse(content);
        return this;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("bet")) {
            bets.add(fill(new UserBet(), attributes));
        } else if (localName.equals("betUser")) {
            betUsers.add(fill(new BetUsers(), attributes));
        } else if (localName.equals("userBets")) {
            for (int i = 0; i < attributes.getLength(); i++) {
                totals.put(attributes.getLocalName(i), attributes.getValue(i));
            }
        }
    }
}
