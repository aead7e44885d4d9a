package com.velvitix.data.parsers;

import android.content.Context;
import android.util.Log;

import com.dinamicmeritummenu.pojo.WraperParser;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.Managers;
import com.velvitix.data.objectclasses.NewsPicture;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.data.objectclasses.PlayerPicture;
import com.velvitix.data.objectclasses.Standing;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.data.objectclasses.TournamentTerms;
import com.velvitix.data.objectclasses.extraInfoPlayer;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the main data feed (main_data_new7). Under its root element:
 * <ul>
 * <li>{@code <allLinks .../>}: the app's links and switches (AllLinks' fields);</li>
 * <li>{@code <newsList>} of {@code <news>} (HomeScreenNews) with {@code <newsPicture>}s;</li>
 * <li>{@code <players>} of {@code <player>} with {@code <playerPicture>}s and
 * {@code <extraInfoPlayer>}s; {@code <managers>} of {@code <manager>} (Managers) with
 * {@code <managerPicture>}s;</li>
 * <li>{@code <teamTerms teamIconUrl="..">} of {@code <teamTerm id=".." ts=".."/>};
 * {@code <tournamentTerms>} of {@code <tournamentTerm id=".." term=".."/>};</li>
 * <li>{@code <liveScores>} and {@code <standings>}, each of {@code <category name="..">} of
 * {@code <tournament>}s, a standings tournament holding its {@code <standing>}s;</li>
 * <li>the drawer's {@code <menu>} (read by WraperParser) and the {@code <banner>}s (read by
 * CommercialParser).</li>
 * </ul>
 * Attributes are named like the fields they give.
 */
public class MainXmlDataParser extends FeedParser {

    private final AllLinks allLinks = new AllLinks();
    private final ArrayList<HomeScreenNews> homeScreenNews = new ArrayList<>();
    private final ArrayList<HomeScreenNews> newses = new ArrayList<>();
    private final ArrayList<HomeScreenNews> youtubeNews = new ArrayList<>();
    private final ArrayList<Player> players = new ArrayList<>();
    private final ArrayList<Managers> managers = new ArrayList<>();
    private final LinkedHashMap<String, TeamTerms> teamTerms = new LinkedHashMap<>();
    private final LinkedHashMap<String, TournamentTerms> tournamentTerms = new LinkedHashMap<>();
    private final LinkedHashMap<String, ArrayList<Tournament>> liveScores = new LinkedHashMap<>();
    private final LinkedHashMap<String, ArrayList<Tournament>> standings = new LinkedHashMap<>();
    private String teamIconUrl;

    // The elements being read.
    private LinkedHashMap<String, ArrayList<Tournament>> section;
    private ArrayList<Tournament> category;
    private Tournament tournament;
    private HomeScreenNews news;
    private Player player;
    private Managers manager;

    /**
     * Reading the feed needs no context.
     */
    public MainXmlDataParser(Context context) {
    }

    /**
     * Stores what the screens read: "allLinks", "homeScreenArrayList" (all news and videos),
     * "newses" (news), "youtubeNews" (videos), "playerArrayList" and "allPlayerSections" (the squad
     * by position), "managerses", "teamTermses", "teamIconUrl", "tournamentTermses", "liveScoreTournaments"
     * (live-score tournaments by category), "standingsTournaments" (standings tournaments by category) and
     * "wParser" (the drawer menu). Nothing is stored when the feed cannot be read. startTime is
     * when the download began, for the log.
     */
    public void parseXMLFile(StringBuffer xml, Context context, long startTime) throws Exception {
        parse(xml);
        MyApplication app = MyApplication.getInstance();
        app.set("homeScreenArrayList", homeScreenNews);
        app.set("newses", newses);
        app.set("youtubeNews", youtubeNews);
        app.set("playerArrayList", players);
        Util.downloadPlayerWithRecyleView();
        app.set("managerses", managers);
        app.set("teamTermses", teamTerms);
        app.set("teamIconUrl", teamIconUrl);
        app.set("tournamentTermses", tournamentTerms);
        app.set("liveScoreTournaments", liveScores);
        app.set("standingsTournaments", standings);
        app.set("wParser", new WraperParser().parseXml(xml));
        app.set("allLinks", allLinks);
        Log.d("main data", "loaded in " + (System.currentTimeMillis() - startTime) + " ms");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        switch (localName) {
            case "allLinks":
                fill(allLinks, attributes);
                break;
            case "news":
                news = fill(new HomeScreenNews(), attributes);
                homeScreenNews.add(news);
                if (news.getNewsType().equals("3")) {
                    news.setYoutubeListPosition(youtubeNews.size());
                    youtubeNews.add(news);
                } else {
                    newses.add(news);
                }
                break;
            case "newsPicture":
                news.getNewsPictures().add(fill(new NewsPicture(), attributes));
                break;
            case "player":
                player = fill(new Player(), attributes);
                players.add(player);
                break;
            case "playerPicture":
                player.getPlayerPictures().add(fill(new PlayerPicture(), attributes));
                break;
            case "extraInfoPlayer":
                player.getExtraInfoPlayer().add(fill(new extraInfoPlayer(), attributes));
                break;
            case "manager":
                manager = fill(new Managers(), attributes);
                managers.add(manager);
                break;
            case "managerPicture":
                manager.getManagerPictures().add(fill(new PlayerPicture(), attributes));
                break;
            case "teamTerms":
                teamIconUrl = attributes.getValue("teamIconUrl");
                break;
            case "teamTerm":
                teamTerms.put(attributes.getValue("id"), fill(new TeamTerms(), attributes));
                break;
            case "tournamentTerm":
                tournamentTerms.put(attributes.getValue("id"), fill(new TournamentTerms(), attributes));
                break;
            case "liveScores":
                section = liveScores;
                break;
            case "standings":
                section = standings;
                break;
            case "category":
                category = new ArrayList<>();
                section.put(attributes.getValue("name"), category);
                break;
            case "tournament":
                tournament = fill(new Tournament(), attributes);
                category.add(tournament);
                break;
            case "standing":
                tournament.getStandings().add(fill(new Standing(), attributes));
                break;
        }
    }
}
