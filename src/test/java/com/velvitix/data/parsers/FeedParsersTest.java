/*
 * Checks each feed parser against the feeds the stub server serves. Before every test, setUp
 * starts the server, fetches and gunzips the terms feed, then the main data feed, and parses them
 * in that order. The parsers write their results into the shared MyApplication store under string
 * keys, and the tests read those keys back with unchecked casts to check counts, order and values.
 * Several checks also ask the server for every picture or icon URL a parsed item names, so a
 * parsed link that the server does not serve fails the test.
 */
package com.velvitix.data.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dinamicmeritummenu.pojo.WraperParser;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.NewsPicture;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.data.objectclasses.PlayerPicture;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.data.objectclasses.TournamentTerms;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

import stubserver.StubServer;

/**
 * Each feed fetched from the stand-in server as the app fetches it, read by its parser into the
 * keys the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedParsersTest {

    /**
     * Shared prefix of the feed paths; callers append a file name such as the terms feed or a
     * per-tournament schedule.
     */
    private static final String FEEDS = "https://www.feed-server.example/esports/content/";
    /**
     * Application singleton used as a key-value store: the parsers write into it and every
     * assertion reads from it.
     */
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        // Started before any fetch, since fetch and served open real URL connections that have to
        // be answered.
        StubServer.start();
        app = MyApplication.getInstance();
        // Screen width in pixels, set before the main data is parsed; mainDataFeed expects the
        // best news picture width of 768 with this width in place.
        app.set("screenWidth", 720);
        new TermsParser().parseXmlFile(fetch(FEEDS + "terms7_es.gz"));
        // The third argument is the current time here, where brokenFeeds passes 0 for the same
        // call.
        new MainXmlDataParser(app).parseXMLFile(fetch("https://feed-server.example/esports/content/main_data_new7.gz"), app, System.currentTimeMillis());
    }

    /** A feed as the app reads it: gunzipped, its lines joined. */
    private static StringBuffer fetch(String url) throws Exception {
        StringBuffer sb = new StringBuffer();
        // The feeds are gzip-compressed, so the byte stream is unwrapped by GZIPInputStream before
        // it is decoded as text with the platform default charset.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(new URL(url).openStream())))) {
            for (String line; (line = in.readLine()) != null; ) {
                // readLine strips the line breaks and none are added back, so a feed of many lines
                // reaches the parser as one long line.
                sb.append(line);
            }
        }
        return sb;
    }

    private static boolean served(String url) throws Exception {
        // Appends the pic=1 query to the URL being checked and counts it as served only on status
        // 200, so a redirect or 404 fails the check.
        return ((HttpURLConnection) new URL(url + "?pic=1").openConnection()).getResponseCode() == 200;
    }

    private LinkedHashMap<String, AppTerm> terms() {
        // Read again on each call, so after a later parse it returns whatever map is stored at
        // that moment.
        return (LinkedHashMap<String, AppTerm>) app.get("appTerms");
    }

    @Test
    public void termsFeed() {
        assertEquals("Hola, invitado", terms().get("holaGuest").getTerm());
        assertEquals("2T", terms().get("second_half").getTerm());
        // The term ID is also stored on the term object, not only as its map key.
        assertEquals("noData1", terms().get("noData1").getTermID());

        // an empty feed stores nothing: the terms read before stay
        LinkedHashMap<String, AppTerm> before = terms();
        // An empty buffer is parsed without throwing. assertSame then proves that the stored map
        // object itself was not replaced, not just that its contents still match.
        new TermsParser().parseXmlFile(new StringBuffer());
        assertSame(before, terms());
    }

    @Test
    public void mainDataFeed() throws Exception {
        AllLinks allLinks = (AllLinks) app.get("allLinks");
        assertEquals(0, allLinks.getAppMaintenance());
        assertEquals(3, allLinks.getAppVersionProtect());
        assertEquals("7001", app.getHomeMatchTourID());
        assertEquals("https://www.facebook.com/example-club", allLinks.getFacebookURL());
        // After a complete parse, chekingData returns false. brokenFeeds shows it returning true
        // once allLinks is missing.
        assertFalse(Util.chekingData());

        ArrayList<HomeScreenNews> home = (ArrayList<HomeScreenNews>) app.get("homeScreenArrayList");
        ArrayList<HomeScreenNews> videos = (ArrayList<HomeScreenNews>) app.get("youtubeNews");
        assertEquals(6, home.size());
        assertEquals(4, ((ArrayList<?>) app.get("newses")).size());
        // The video list equals home rows 2 and 4, in home order, compared with equals.
        assertEquals(Arrays.asList(home.get(2), home.get(4)), videos);
        // Each video stores its own index in the video list, so the second one has position 1.
        assertEquals(1, videos.get(1).getYoutubeListPosition());
        assertTrue(videos.get(0).getNewsYoutubeURL().contains("watch?v="));
        assertEquals(1, home.get(0).getRecyclerType());
        // With the screen width of 720 set in setUp, the best picture for the first home item is
        // its 768-wide one.
        assertEquals(768, Util.findTheBestNewsPictureForEveryMobileDevice(home.get(0).getNewsPictures()));
        for (HomeScreenNews news : home) {
            // Every home item carries exactly four pictures, and each of their URLs has to be
            // served.
            assertEquals(4, news.getNewsPictures().size());
            for (NewsPicture picture : news.getNewsPictures()) {
                assertTrue(picture.getPicURL(), served(picture.getPicURL()));
            }
        }

        // Called before the player keys are read, because the assertions below expect
        // playerArrayList and allPlayerSections to be filled by then.
        Util.downloadPlayerWithRecyleView();
        ArrayList<Player> players = (ArrayList<Player>) app.get("playerArrayList");
        LinkedHashMap<String, ArrayList<Player>> sections = (LinkedHashMap<String, ArrayList<Player>>) app.get("allPlayerSections");
        // The LinkedHashMap key order shows that the sections keep the order of the positions in
        // the feed.
        assertEquals(Arrays.asList("Arquero", "Defensor", "Volante", "Delantero"), new ArrayList<>(sections.keySet()));
        // The first player overall is also the first one in the first section.
        assertEquals(sections.get("Arquero").get(0), players.get(0));
        assertEquals("player_weight", players.get(0).getExtraInfoPlayer().get(0).getTermID());
        for (Player player : players) {
            for (PlayerPicture picture : player.getPlayerPictures()) {
                assertTrue(served(picture.getPicURL()));
            }
        }
        assertEquals(2, ((ArrayList<?>) app.get("managerses")).size());

        LinkedHashMap<String, ArrayList<Tournament>> liveScores = (LinkedHashMap<String, ArrayList<Tournament>>) app.get("liveScoreTournaments");
        LinkedHashMap<String, ArrayList<Tournament>> standings = (LinkedHashMap<String, ArrayList<Tournament>>) app.get("standingsTournaments");
        // Live-score tournaments are grouped by category name, and the categories keep the feed's
        // order.
        assertEquals(Arrays.asList("Torneos nacionales", "Copas internacionales"), new ArrayList<>(liveScores.keySet()));
        assertEquals(7, liveScores.get("Torneos nacionales").get(0).getGameCount());
        assertEquals(8, standings.get("Torneos nacionales").get(0).getStandings().size());
        // The first team in the first national tournament's standings, out of eight rows.
        assertEquals("Río Ceibo", standings.get("Torneos nacionales").get(0).getStandings().get(0).getTeamName());
        for (ArrayList<Tournament> category : liveScores.values()) {
            for (Tournament tournament : category) {
                // Each tournament icon URL is built as the icons path plus the tournament UID plus
                // .png. Every live-score tournament also needs a tournament term under the same
                // UID.
                assertTrue(served("http://www.scores-cdn.example/esports/gfx/app_icons/tournaments_unique/" + tournament.getTourUID() + ".png"));
                assertTrue(((LinkedHashMap<?, ?>) app.get("tournamentTermses")).containsKey(tournament.getTourUID()));
            }
        }
        for (String team : ((LinkedHashMap<String, TeamTerms>) app.get("teamTermses")).keySet()) {
            // Team icons are built from the stored teamIconUrl, the team key and .png, for every
            // team term.
            assertTrue(served(app.get("teamIconUrl") + team + ".png"));
        }
        assertEquals("1", ((WraperParser) app.get("wParser")).getItems().get(0).id);
    }

    @Test
    public void homeMatchOddsFeed() throws Exception {
        // The home match tournament ID read from the main data selects the schedule file, so
        // "7001" fetches schedule_7001.
        new ParseHomeMatchOdds().parseHomeMatchOdds(fetch(FEEDS + "schedule1/schedule_" + app.getHomeMatchTourID() + ".gz"));
        Games homeMatch = (Games) app.get("homeMatchOdds");
        assertEquals("900105", homeMatch.getMatchID());
        assertEquals(2, homeMatch.getFlag());
        assertEquals("1.85", homeMatch.getHomeOdd());
        assertEquals("3.30", homeMatch.getxOdd());
    }

    @Test
    public void liveScoresFeed() throws Exception {
        LinkedHashMap<String, TeamTerms> teams = (LinkedHashMap<String, TeamTerms>) app.get("teamTermses");
        // Both schedules are parsed in turn. The checks after the loop read livescoreGames as the
        // last parse left it, which is the 7002 schedule.
        for (String tourUID : new String[]{"7001", "7002"}) {
            new ParseLiveScores().parseScores(fetch("https://www.scores-cdn.example/esports/content/schedule1/schedule_" + tourUID + ".gz"));
            for (Games game : (ArrayList<Games>) app.get("livescoreGames")) {
                assertTrue(teams.containsKey(game.getHomeID()) && teams.containsKey(game.getAwayID()));
                // Only games with flag 1 must have their match state found among the app terms.
                if (game.getFlag() == 1) {
                    assertTrue(terms().containsKey(game.getMatchState()));
                }
            }
        }
        ArrayList<Games> games = (ArrayList<Games>) app.get("livescoreGames");
        assertEquals(2, games.size());
        assertEquals("Monte Verde", games.get(0).getHomeName());
        assertEquals("0 : 2", games.get(0).getHomeScore() + " : " + games.get(0).getAwayScore());
        // The kick-off Date is formatted to text in the JVM default zone. Util then converts that
        // text, and the result is compared as epoch milliseconds.
        String kickOff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(games.get(0).getDtime());
        assertEquals(1796947200000L, Util.convertDateWithTimezoneToDate(kickOff).getTime());
    }

    @Test
    public void predictionMatchesFeed() throws Exception {
        // The result is nested: the outer key is the game group, the middle key is the tournament
        // UID, and the inner list holds that tournament's games.
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> matches = new ParsePredictionMatches()
                .parseXml(fetch("https://www.schedulefeed.example/esports/content/schedule1/schedule_custom_7.gz"));
        assertEquals(Arrays.asList("liveGames", "upcomingGames"), new ArrayList<>(matches.keySet()));
        assertEquals("900104", matches.get("liveGames").get("7001").get(0).getMatchID());
        assertEquals(2, matches.get("upcomingGames").get("7001").size());
        assertEquals("900202", matches.get("upcomingGames").get("7002").get(0).getMatchID());
        LinkedHashMap<String, TournamentTerms> tournaments = (LinkedHashMap<String, TournamentTerms>) app.get("tournamentTermses");
        // Tournament names come from the tournament terms stored by the main data parse, not from
        // the schedule.
        assertEquals("Copa Nacional", tournaments.get("7002").getTerm());
    }

    @Test
    public void brokenFeeds() throws Exception {
        // Clearing allLinks first lets the null check below show that the truncated feed stored
        // nothing.
        app.set("allLinks", null);
        try {
            // The newsList element is never closed, so parsing this feed has to throw.
            new MainXmlDataParser(app).parseXMLFile(new StringBuffer("<mainData><allLinks appVersionProtect=\"3\"/><newsList>"), app, 0);
            // fail throws an AssertionError, which is an Error and not an Exception. The catch
            // below therefore does not swallow it, and a parse that does not throw fails the test.
            fail();
        } catch (Exception expected) {
        }
        assertNull(app.get("allLinks"));
        // With allLinks missing, chekingData reports that the data is incomplete.
        assertTrue(Util.chekingData());
        try {
            // A flag value that is not a number has to make the live-score parse throw.
            new ParseLiveScores().parseScores(new StringBuffer("<schedule><game flag=\"x\"/></schedule>"));
            fail();
        } catch (Exception expected) {
        }
    }
}
