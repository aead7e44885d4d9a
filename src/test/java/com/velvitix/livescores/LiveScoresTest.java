/*
 * Covers the live scores section under Robolectric. openLiveScores starts the app as a guest and
 * opens section 50, openTournament taps a tournament row to reach its games list, and tapping a
 * game or the home header opens the match centre. settle runs pending work, moves the main looper
 * three seconds on, then runs pending work again, so downloads finish and delayed steps happen.
 * Tests change what the server returns through StubServer's static hiddenPath, feeds map and the
 * stub.dir property, and change stored data through MyApplication. Row text is matched with
 * regular expressions where dates and times vary.
 */
package com.velvitix.livescores;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.livescores.LiveScoresRecyclerAdapter;
import com.velvitix.fragments.HomeScreenSR;
import com.velvitix.fragments.livescores.LiveScoresDetailsFragmentReclyerView;
import com.velvitix.fragments.livescores.LiveScoresFragment;
import com.velvitix.fragments.livescores.SportsRadarFragment;
import com.velvitix.settings.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Live scores (drawer section 50): the tournaments by league, a tournament's games and their
 * refresh, and the match centre a game (or the home match) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest {

    /**
     * Path prefix of the per-tournament schedules. The request log lists each download as method,
     * host and path joined by spaces.
     */
    private static final String SCHEDULE = "/esports/content/schedule1/schedule_";

    /**
     * Set by each test that starts the app, so tearDown can remove its fragments; it stays null if
     * a test never started one.
     */
    private MainActivity main;

    /** Serves the data again and leaves the screens: a games list left resumed downloads again every 20 s, into later tests. */
    @After
    public void tearDown() {
        // Cleared so that a later test can download the schedule this one hid.
        StubServer.hiddenPath = null;
        if (main != null) {
            for (Fragment screen : main.getSupportFragmentManager().getFragments()) {
                // Each fragment is removed at once. Allowing state loss lets the commit go ahead
                // whatever the activity's saved state is.
                main.getSupportFragmentManager().beginTransaction().remove(screen).commitNowAllowingStateLoss();
            }
        }
    }

    /** Starts the app, enters as a guest and opens section 50 as the drawer does. */
    private LiveScoresFragment openLiveScores() {
        AppDriver driver = AppDriver.start();
        driver.activity().findViewById(R.id.guestButton).performClick();
        main = (MainActivity) driver.follow();
        main.openFragment("50", main.findViewById(R.id.fragment_main));
        settle();
        return (LiveScoresFragment) shown();
    }

    private LiveScoresDetailsFragmentReclyerView openTournament(String name) {
        click(openLiveScores().getView().findViewById(R.id.expLeagues1), name);
        return (LiveScoresDetailsFragmentReclyerView) shown();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Lets the downloads, the main looper and three seconds of its clock run. */
    private static void settle() {
        AppDriver.idle();
        // The three seconds of main looper time let delayed work run, and the second idle then
        // handles whatever that work posted.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppDriver.idle();
    }

    /** Clicks the list row showing the text. */
    private static void click(RecyclerView list, String text) {
        // Only rows currently laid out are searched, so a row further down has to be scrolled to
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        // The error message lists the text of every visible row to show what was there instead.
        throw new AssertionError("no row " + text + " in\n" + AppDriver.texts(list));
    }

    private static String row(RecyclerView list, int position) {
        // Scrolling and settling first make sure a view holder exists for the position before it
        // is read.
        list.scrollToPosition(position);
        settle();
        return AppDriver.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private String note() {
        // Reads the notification text first, then moves the looper three seconds on so the
        // notification's delayed work runs before the next check.
        String text = AppDriver.texts(main.notification);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return text;
    }

    @Test
    public void tournamentsByLeagueOpenTheGamesOfOne() {
        View view = openLiveScores().getView();
        // Text order: section title, first league name, then that league's two tournaments.
        assertTrue(AppDriver.texts(view).startsWith("Ligas\nTorneos nacionales\nLiga Profesional\nCopa Nacional\n"));
        LiveScoresRecyclerAdapter adapter = (LiveScoresRecyclerAdapter) ((RecyclerView) view.findViewById(R.id.expLeagues1)).getAdapter();
        String types = "";
        // The item types are joined into one string, so the whole row order is checked by one
        // assertion.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types += adapter.getItemType(i);
        }
        // header, two tournaments, the page's banner before league 1, header, tournament
        assertEquals("011201", types);
        // The page banner has loaded a picture.
        assertNotNull(((ImageView) view.findViewById(R.id.banner_picture)).getDrawable());

        click(view.findViewById(R.id.expLeagues1), "Liga Profesional");
        // Opening a tournament downloads its own schedule by UID.
        assertTrue(StubServer.requests.contains("GET www.scores-cdn.example " + SCHEDULE + "7001.gz"));
        RecyclerView games = shown().getView().findViewById(R.id.recylerLivescoreDetails);
        assertTrue(AppDriver.texts(shown().getView()).startsWith("Resultados en vivo\n"));
        // scrolled to the first live game
        assertEquals(3, ((LinearLayoutManager) games.getLayoutManager()).findFirstVisibleItemPosition());
        // A live game row shows home team, day / month, score, state term and away team.
        assertTrue(row(games, 3).matches("Bahía Clara\n\\d\\d / \\d\\d\n1 : 1\n2T\nMonte Verde\n"));
        // An upcoming game shows a kick-off time instead of a score, followed by the prediction
        // prompt and its three buttons.
        assertTrue(row(games, 4).matches("Río Ceibo\n\\d\\d / \\d\\d\n\\d\\d:\\d\\d\nJuventud Pampeana\nElegí el resultado del partido\nRCE\nEMPATE\nJUP\n"));
        assertTrue(row(games, 0).matches("Río Ceibo\n\\d\\d / \\d\\d\n2 : 1\nPuerto Alto\n"));
        // the whole of a finished game's score shows
        TextView score = games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_minute);
        // The score view is at least one line tall and ends inside its parent, so the text is not
        // cut off.
        assertTrue(score.getHeight() >= score.getLineHeight() && score.getBottom() <= ((View) score.getParent()).getHeight());
    }

    @Test
    public void refreshDownloadsAgainAndEachRowShowsOneGame() throws Exception {
        LiveScoresDetailsFragmentReclyerView details = openTournament("Liga Profesional");
        RecyclerView games = details.getView().findViewById(R.id.recylerLivescoreDetails);
        // Counted before the refresh, so that only the requests made after it are searched below.
        int downloads = StubServer.requests.size();

        // the schedule changes on the server: the first finished game leaves it
        Path dir = Files.createTempDirectory("stub");
        // Mirrors the stock stub layout of data, host, then path, inside a temporary directory.
        Path schedule = dir.resolve("data/www.feed-server.example" + SCHEDULE + "7001.xml");
        Files.createDirectories(schedule.getParent());
        String xml = new String(Files.readAllBytes(Paths.get("stubs/server/data/www.feed-server.example" + SCHEDULE + "7001.xml")), UTF_8);
        // Writes a copy of the stock schedule with the first tag that matches game 900101 removed.
        Files.write(schedule, xml.replaceFirst("<game matchID=\"900101\"[^>]*>", "").getBytes(UTF_8));
        System.setProperty("stub.dir", dir.toString());
        // Restarted so the server reads from the directory named by stub.dir.
        StubServer.start();
        try {
            // one tick of the refresh timer (its first after 15 s, then every 20 s)
            Field task = LiveScoresDetailsFragmentReclyerView.class.getDeclaredField("task");
            task.setAccessible(true);
            ((TimerTask) task.get(details)).run();
            settle();
        } finally {
            System.clearProperty("stub.dir");
            // Done in finally, so the stock data is served again even if the refresh throws.
            StubServer.start();
        }
        assertTrue(StubServer.requests.subList(downloads, StubServer.requests.size()).contains("GET www.scores-cdn.example " + SCHEDULE + "7001.gz"));
        // Six rows remain, one fewer than the seven a full schedule gives.
        assertEquals(6, games.getAdapter().getItemCount());
        // position 2 is now the live game, 3 the upcoming one of Río Ceibo
        assertTrue(row(games, 2).matches("Bahía Clara\n.*\n1 : 1\n2T\nMonte Verde\n"));
        assertTrue(row(games, 3).matches("Río Ceibo\n(?s).*RCE\nEMPATE\nJUP\n"));
    }

    @Test
    public void failedDownloadShakesTheRowAndOfflineShowsItsTerm() {
        View view = openLiveScores().getView();
        // Hiding the Copa Nacional schedule makes its download fail.
        StubServer.hiddenPath = SCHEDULE + "7002.gz";
        click(view.findViewById(R.id.expLeagues1), "Copa Nacional");
        // After a failed download, the leagues list stays shown.
        assertTrue(shown() instanceof LiveScoresFragment);
        // Child 2 is the Copa Nacional row: its progress view is hidden again, and the row carries
        // an animation.
        assertEquals(View.INVISIBLE, ((RecyclerView) view.findViewById(R.id.expLeagues1)).getChildAt(2).findViewById(R.id.animation).getVisibility());
        assertNotNull(((RecyclerView) view.findViewById(R.id.expLeagues1)).getChildAt(2).findViewById(R.id.row).getAnimation());

        click(view.findViewById(R.id.expLeagues1), "Liga Profesional");
        click(shown().getView().findViewById(R.id.recylerLivescoreDetails), "Monte Verde");
        assertTrue(shown() instanceof SportsRadarFragment);
        // A null active network makes the app see the device as offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Going back to the games list while offline shows the no-connection term.
        main.getSupportFragmentManager().popBackStackImmediate();
        AppDriver.idle();
        assertTrue(AppDriver.texts(shown().getView().findViewById(R.id.rlSplashScreenMessageNotification)).contains("Sin conexión a internet."));
    }

    @Test
    public void aGameOpensTheMatchCentreWithItsTabsAndOdds() {
        RecyclerView games = openTournament("Liga Profesional").getView().findViewById(R.id.recylerLivescoreDetails);
        // a game without odds
        games.scrollToPosition(6);
        settle();
        games.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.home_odd_button).performClick();
        assertEquals("Todavía no hay cuotas para este partido.\n", note());

        ((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).put("900105", "1");
        click(games, "Juventud Pampeana");
        View centre = shown().getView();
        WebView web = centre.findViewById(R.id.wvWeb);
        // The match centre opens on widget 0 for the tapped game's ID.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=0&match=900105"));
        // Each tab reloads the widget with its own wn value. The last tab, main_home, goes back to
        // 0.
        int[] tabs = {R.id.head_to_head, R.id.statistics, R.id.news, R.id.comentary, R.id.main_home};
        String[] wn = {"6", "4", "1", "5", "0"};
        for (int i = 0; i < tabs.length; i++) {
            centre.findViewById(tabs[i]).performClick();
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("&wn=" + wn[i] + "&match=900105"));
        }
        assertNotNull(((ImageView) centre.findViewById(R.id.banner_picture)).getDrawable());
        assertTrue(AppDriver.texts(centre.findViewById(R.id.live_odds)).equals("Elegí el resultado del partido\nRCE\nEMPATE\nJUP\n"));
        centre.findViewById(R.id.x_odd_button).performClick();
        assertEquals("¡Ya pronosticaste este partido!\n", note());
    }

    @Test
    public void theHomeMatchCentreOpensWithoutABannerList() {
        AppDriver driver = AppDriver.start();
        driver.activity().findViewById(R.id.guestButton).performClick();
        main = (MainActivity) driver.follow();
        // With the banner list removed, the match centre still opens and simply hides its ad
        // holder.
        MyApplication.getInstance().set("banners", null);
        RecyclerView home = main.findViewById(R.id.lvHomeScreenNews);
        // A single ACTION_UP touch event at 0,0 is sent to the header's WebView to act as a tap.
        home.getChildAt(0).findViewById(R.id.wvWeb).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        assertTrue(shown() instanceof HomeScreenSR);
        assertEquals(View.GONE, shown().getView().findViewById(R.id.ad_view_holder).getVisibility());
    }

    @Test
    public void gamesWhoseTeamOrStateTheTermsLackStillShow() {
        openLiveScores();
        ((LinkedHashMap<String, ?>) MyApplication.getInstance().get("teamTermses")).remove("103");
        ((LinkedHashMap<String, ?>) MyApplication.getInstance().get("appTerms")).remove("second_half");
        click(shown().getView().findViewById(R.id.expLeagues1), "Liga Profesional");
        RecyclerView games = shown().getView().findViewById(R.id.recylerLivescoreDetails);
        assertTrue(row(games, 1).matches("Los Naranjos\n\\d\\d / \\d\\d\n\\d : \\d\nVilla Serena\n"));
        // The live game row shows no state line once its term is gone, yet the row still renders.
        assertTrue(row(games, 3).matches("Bahía Clara\n\\d\\d / \\d\\d\n1 : 1\nMonte Verde\n"));
    }

    @Test
    public void theHomeHeaderOpensTheHomeMatchCentre() {
        AppDriver driver = AppDriver.start();
        driver.activity().findViewById(R.id.guestButton).performClick();
        main = (MainActivity) driver.follow();
        RecyclerView home = main.findViewById(R.id.lvHomeScreenNews);
        home.getChildAt(0).findViewById(R.id.wvWeb).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        HomeScreenSR centre = (HomeScreenSR) shown();
        WebView web = centre.getView().findViewById(R.id.wvWeb);
        // Widget URLs carry the match ID and a tz=GMT parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&wn=0&match=900105&tz=GMT"));
        centre.getView().findViewById(R.id.statistics).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&wn=4&match=900105&tz=GMT"));
        assertEquals("Elegí el resultado del partido\nRCE\nEMPATE\nJUP\n", AppDriver.texts(centre.getView().findViewById(R.id.live_odds)));
    }

    @Test
    public void noLeaguesShowNoDataAndAnEmptyScheduleFillsAtTheNextDownload() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.activity().findViewById(R.id.guestButton).performClick();
        main = (MainActivity) driver.follow();
        Object leagues = MyApplication.getInstance().get("liveScoreTournaments");
        // The stored leagues are kept aside so they can be put back later in the test.
        MyApplication.getInstance().set("liveScoreTournaments", null);
        main.openFragment("50", main.findViewById(R.id.fragment_main));
        AppDriver.idle();
        assertTrue(AppDriver.texts(shown().getView().findViewById(R.id.rlSplashScreenMessageNotification)).contains("No hay datos disponibles."));
        // With no leagues stored, the list has no rows and the no-data notice shows instead.
        assertEquals(0, ((RecyclerView) shown().getView().findViewById(R.id.expLeagues1)).getAdapter().getItemCount());

        // the tournament has no games yet; the next download brings them
        MyApplication.getInstance().set("liveScoreTournaments", leagues);
        main.openFragment("50", main.findViewById(R.id.fragment_main));
        settle();
        // The feeds map overrides one path with the given XML, here a schedule with no games.
        StubServer.feeds.put(SCHEDULE + "7001.gz", "<schedule></schedule>");
        try {
            click(shown().getView().findViewById(R.id.expLeagues1), "Liga Profesional");
        } finally {
            // Cleared in finally, so the next download gets the full schedule again.
            StubServer.feeds.clear();
        }
        LiveScoresDetailsFragmentReclyerView details = (LiveScoresDetailsFragmentReclyerView) shown();
        Field task = LiveScoresDetailsFragmentReclyerView.class.getDeclaredField("task");
        task.setAccessible(true);
        ((TimerTask) task.get(details)).run();
        settle();
        RecyclerView games = details.getView().findViewById(R.id.recylerLivescoreDetails);
        // The full schedule fills all seven rows.
        assertEquals(7, games.getAdapter().getItemCount());
        assertTrue(row(games, 3).matches("Bahía Clara\n.*\n1 : 1\n2T\nMonte Verde\n"));
        // The progress view is hidden once the games have arrived.
        assertEquals(View.INVISIBLE, details.getView().findViewById(R.id.progress_live_scores).getVisibility());
    }
}
