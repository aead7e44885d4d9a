/*
 * Plays the predictions section (drawer id "620") through MainActivity and reads the texts of its
 * tabs, pages, lists and dialogs. start() writes the user id, logged-in flag and nickname into the
 * "esports_service" preferences before the activity launches. player(), when used, first registers
 * bet users and posts bets to the server, so the app finds them at its first download. The dialog
 * helpers always act on the latest dialog ShadowDialog knows about, so each click applies to
 * whatever dialog the step before opened. After each test, leave() removes the activity's
 * fragments.
 */
package com.velvitix.predictions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.fantasygame.DownloadUserBets;
import com.velvitix.fragments.predicitions.LiveMatchesFragment;
import com.velvitix.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvitix.fantasygame.DownloadUserBets.post;
import static org.robolectric.Shadows.shadowOf;

/**
 * The predictions game (drawer section 620) run from the start against the stand-in server: the
 * hub, my bets, the matches, placing a bet and the ranking. Each test plays its own user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PredictionsGameTest {
    /**
     * Set only by start(), which each test must call before any helper that reads views.
     */
    private MainActivity main;

    private void start(String user, String nickName) {
        // commit() writes synchronously, so the values are stored before the activity reads them
        // at launch. The logged-in flag is false only for the user id "0".
        RuntimeEnvironment.getApplication().getSharedPreferences("esports_service", Context.MODE_PRIVATE).edit()
                .putString("userR", user).putBoolean("loggedIn", !user.equals("0")).putString("nickName", nickName).commit();
        main = (MainActivity) AppDriver.start().activity();
    }

    /** Leaves the screens, whose lists stop downloading every 20 s once paused. */
    @After
    public void leave() {
        for (Fragment screen : main.getSupportFragmentManager().getFragments()) {
            // commitNowAllowingStateLoss runs each removal at once and does not fail if the
            // activity has already saved its state.
            main.getSupportFragmentManager().beginTransaction().remove(screen).commitNowAllowingStateLoss();
        }
    }

    private void openGame() {
        // Opening with id "620" into the main container builds the hub; idle() then runs the
        // posted work so its tabs and pages exist.
        main.openFragment("620", main.findViewById(R.id.fragment_main));
        AppDriver.idle();
    }

    private String screen() {
        AppDriver.idle();
        // Pending work is run first, so the text includes whatever a download or click has just
        // posted.
        return AppDriver.texts(main.findViewById(R.id.fragment_main));
    }

    private void tab(int index) {
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(index);
        AppDriver.idle();
    }

    private String tabs() {
        // Each label ends in a newline, which becomes a comma, so three tabs read "Mi
        // cuenta,Partidos,Ranking," with a trailing comma.
        return AppDriver.texts(((TabHost) main.findViewById(R.id.tabHost)).getTabWidget()).replace("\n", ",");
    }

    private String pages() {
        FragmentPagerAdapter pager = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        StringBuilder names = new StringBuilder();
        // The pager's adapter is asked for the page of each index in turn, so the names come out
        // in page order and can be compared with the tab order.
        for (int i = 0; i < pager.getCount(); i++) {
            names.append(pager.getItem(i).getClass().getSimpleName()).append(',');
        }
        return names.toString();
    }

    /** The row of a list on screen that shows the text. */
    private View row(int list, String text) {
        RecyclerView rows = main.findViewById(list);
        // Only the list's current children are searched. A row that is not laid out gives null,
        // and the callers then fail with a NullPointerException.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps an odds button of the game about to start with the team; the dialog it opens. */
    private String bet(String team, int button) {
        // The button id chooses which odd is tapped: home, draw or away.
        row(R.id.matches_list, team).findViewById(button).performClick();
        return dialog();
    }

    private static String dialog() {
        AppDriver.idle();
        // When a step opens no new dialog, this reads the previous dialog again.
        return AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppDriver.idle();
    }

    private static void type(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.bet_input)).setText(text);
        click(R.id.bet_ok);
    }

    /** Registers a bet user on the game's server and places bets "matchId:betType:odd:amount". */
    private static void player(String user, String nick, String... bets) {
        // The server is started here because player() can run before start(), and the posts need
        // it running.
        stubserver.StubServer.start();
        // App id "7" is what the ranking later reports as appId for the user.
        post(Constants.betUserRegisterUrl, "user_r", user, "nick_name", nick, "app_id", "7");
        for (String bet : bets) {
            // "900101:1:2:50" gives match 900101, bet type 1, odd 2 and amount 50. The away name
            // is the match id, which is why rows read "Río Ceibo vs 900101".
            String[] b = bet.split(":");
            post(Constants.placeBetUrl, "user_r", user, "match_id", b[0], "bet_type", b[1], "odd", b[2], "amount", b[3],
                    "home_name", "Río Ceibo", "away_name", b[0], "league_name", "Liga Profesional");
        }
    }

    @Test
    public void hubHasOnePagePerTabInTheirOrder() {
        start("1000", "socio10");
        openGame();
        assertEquals("Mi cuenta,Partidos,Ranking,", tabs());
        assertEquals("PicksFragment,MatchesFragment,PredictionsRankingFragment,", pages());
        // A logged-in user with no bets sees the account tab first, with its empty-history text.
        assertTrue(screen().contains("Todavía no hiciste pronósticos."));

        // Logged out, the account tab and its page are both dropped, so tabs and pages stay in
        // step.
        com.esports.service.settings.Settings.setLoggedIn(main, false);
        openGame();
        assertEquals("Partidos,Ranking,", tabs());
        assertEquals("MatchesFragment,PredictionsRankingFragment,", pages());

        com.esports.service.settings.Settings.setLoggedIn(main, true);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // Real betting on, with a sponsor title and URL, adds a fourth tab named after the title,
        // backed by a WebSocialFragment page.
        allLinks.setDroidRealBet("1");
        allLinks.setSponsorTitle("Sponsor");
        allLinks.setSponsorUrl("https://www.sponsor.example/");
        openGame();
        assertEquals("Mi cuenta,Partidos,Ranking,Sponsor,", tabs());
        assertEquals("PicksFragment,MatchesFragment,PredictionsRankingFragment,WebSocialFragment,", pages());
        // A start date in the far future turns the sponsor tab off again.
        allLinks.setActiveRealBetFromDate("2999-01-01");
        openGame();
        assertEquals("Mi cuenta,Partidos,Ranking,", tabs());

        // With no active network, opening the section shows the offline notice.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.openFragment("620", main.findViewById(R.id.fragment_main));
        assertTrue(AppDriver.texts(main.notification).contains("Sin conexión a internet."));
    }

    @Test
    public void myBetsShowTheWalletOpenAndSettledBetsAndNewResults() {
        // 900101 ended 2:1, so the home bet is won (50 x 2); 900105 is still to be played.
        player("2001", "ana", "900101:1:2:50", "900105:1:1.85:100");
        start("2001", "ana");
        openGame();
        // A welcome dialog greets the first opening, and bet_ok closes it before the account is
        // read.
        assertTrue(dialog().contains("¡A jugar!"));
        click(R.id.bet_ok);
        String account = screen();
        assertTrue(account, account.contains("Billetera: 1950\nEn juego: 100\nGanado 1 · Anulado 0 · Perdido 0\nRío Ceibo vs 900105\n"));
        assertTrue(account, account.contains("Historial\nRío Ceibo vs 900101  2 : 1\nLiga Profesional\nTu pronóstico: Río Ceibo · Cuota 2 · Monto 50 · Ganado\n"));

        // 900102 ended 0:0: a home bet placed meanwhile is lost, shown at the next download.
        player("2001", "ana", "900102:1:2:10");
        // A download is started by hand. The new loss of 10 brings the wallet from 1950 to 1940,
        // and a results dialog reports it.
        new DownloadUserBets(main).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        assertTrue(dialog(), dialog().contains("Tus resultados\nGanado: 0\nAnulado: 0\nPerdido: 1\nBilletera: 1940"));
        assertTrue(screen().contains("Río Ceibo vs 900102  0 : 0"));
        openGame();
        // Reopening the section must not show the welcome dialog again; only one was shown over
        // the whole test.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> AppDriver.texts(d.getWindow().getDecorView()).contains("¡A jugar!")).count());
    }

    @Test
    public void matchesShowGamesAboutToStartAndTheLeaguesSchedules() {
        start("1000", "socio10");
        openGame();
        // Tab 1 is the matches tab.
        tab(1);
        String matches = screen();
        assertTrue(matches, matches.contains("Partidos en vivo\nLiga Profesional\nBahía Clara\n17 / 12\n1 : 1\n2T\nMonte Verde\nLiga Profesional\nRío Ceibo\n"));
        assertTrue(matches, matches.contains("Copa Nacional\nJuventud Pampeana\n24 / 12\n"));

        // The right button switches from live matches to the list of leagues.
        main.findViewById(R.id.right_button).performClick();
        String leagues = screen();
        assertTrue(leagues, leagues.contains("Torneos nacionales\nLiga Profesional\nCopa Nacional\nCopas internacionales\nCopa Continental\n"));
        // Tapping a league replaces the hub in the main container with that league's schedule.
        row(R.id.expLeagues1, "Copa Nacional").performClick();
        String schedule = screen();
        assertTrue(schedule, schedule.contains("Monte Verde\n") && schedule.contains("Unión del Sauce"));
        assertEquals("LiveScoresPredictionDetailsFragment", main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getClass().getSimpleName());
    }

    @Test
    public void matchesWhoseTeamOrStateTheTermsLackStillShow() {
        start("1000", "socio10");
        ((LinkedHashMap<String, ?>) MyApplication.getInstance().get("teamTermses")).remove("107");
        ((LinkedHashMap<String, ?>) MyApplication.getInstance().get("appTerms")).remove("second_half");
        openGame();
        tab(1);
        String matches = screen();
        assertTrue(matches, matches.contains("Partidos en vivo\nLiga Profesional\nBahía Clara\n17 / 12\n1 : 1\nMonte Verde\nLiga Profesional\nRío Ceibo\n"));
    }

    @Test
    public void aBetNeedsANicknameAnAmountInTheWalletAndOneBetPerMatch() {
        // An empty nickname makes the first bet ask for verification.
        start("2002", "");
        openGame();
        tab(1);
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).startsWith("Verificación"));
        type("pedro");
        assertTrue(dialog().contains("Soy mayor de 18 años\npedro\nSoy mayor de 18 años"));
        // bet_check is the age checkbox, ticked before any nickname can be sent.
        click(R.id.bet_check);
        // The cases are an empty nickname, a nickname with a space, and "pedropedro1", whose 11
        // characters are one over the limit.
        String[][] nickNames = {{"", "Ingresá un apodo."}, {"pe dro", "letras y números"}, {"pedropedro1", "hasta 10 caracteres"}};
        for (String[] nick : nickNames) {
            type(nick[0]);
            assertTrue(nick[0], dialog().contains(nick[1]));
        }
        type("pedro");
        // The accepted nickname is saved locally and registered on the server, where the ranking
        // lists it.
        assertEquals("pedro", com.esports.service.settings.Settings.getNickName(main));
        assertTrue(post(Constants.betRankingUrl).contains("userNick=\"pedro\" appId=\"7\" userId=\"2002\""));

        String slip = dialog();
        assertTrue(slip, slip.startsWith("Tu pronóstico\nPuerto Alto vs Los Naranjos\nLiga Profesional\nTu pronóstico: Puerto Alto\nCuota: 2.10\nBilletera: 2000"));
        type("");
        assertTrue(dialog().contains("Ingresá un monto."));
        // 2001 is one more than the 2000 wallet, so it is refused. 100 is accepted: 100 × 2.10 =
        // 210 possible gain.
        type("2001");
        assertTrue(dialog().contains("El monto supera tu billetera."));
        type("100");
        assertTrue(dialog().contains("¡Pronóstico registrado!\nGanancia posible: 210"));
        // The server, the saved wallet, the bet count, the set of bet match ids and the list of
        // user bets all record the one bet.
        assertTrue(post(Constants.userBetsUrl, "user_r", "2002").contains("<userBets wallet=\"1900\" won=\"0\" draw=\"0\" lost=\"0\"><bet matchID=\"900106\""));
        assertEquals(1900f, Settings.getWallet(main), 0);
        assertEquals("1", Settings.getNUmberUserBets(main));
        assertTrue(((LinkedHashMap) MyApplication.getInstance().get("betMatchIds")).containsKey("900106"));
        assertEquals(1, ((java.util.List) MyApplication.getInstance().get("userBets")).size());

        // The list is refreshed: the match's buttons are dimmed and refuse a second bet.
        assertEquals(0.3f, row(R.id.matches_list, "Puerto Alto").findViewById(R.id.odd_x).getAlpha(), 0);
        bet("Puerto Alto", R.id.x_odd_button);
        assertTrue(AppDriver.texts(main.notification).contains("¡Ya pronosticaste este partido!"));

        // A bet placed meanwhile elsewhere: the server refuses the second one.
        player("2002", "pedro", "900105:2:4.20:50");
        bet("Río Ceibo", R.id.home_odd_button);
        type("10");
        assertTrue(dialog().contains("¡Ya pronosticaste este partido!"));
        assertTrue(post(Constants.userBetsUrl, "user_r", "2002").startsWith("<userBets wallet=\"1850\""));
        tab(0);
        String account = screen();
        assertTrue(account, account.contains("Billetera: 1900\nEn juego: 100\nGanado 0 · Anulado 0 · Perdido 0\nPuerto Alto vs Los Naranjos\n"));
    }

    @Test
    public void theBetDialogFollowsTheUserAndTheRealBetSettings() {
        start("1000", "socio10");
        openGame();
        tab(1);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).startsWith("Tu pronóstico"));

        allLinks.setDroidRealBet("1");
        allLinks.setDroidBetPopup("1");
        allLinks.setSponsorUrl("https://www.sponsor.example/");
        // With real betting and popup "1", a choice dialog comes before the slip. bet_ok leads to
        // the slip, and bet_cancel opens the sponsor URL in another activity.
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).startsWith("¿Cómo querés jugar?"));
        click(R.id.bet_ok);
        assertTrue(dialog().startsWith("Tu pronóstico\nPuerto Alto vs Los Naranjos"));
        bet("Puerto Alto", R.id.away_odd_button);
        click(R.id.bet_cancel);
        assertEquals("https://www.sponsor.example/", shadowOf(main).getNextStartedActivity().getDataString());

        // A number: the sponsor is offered once the user has more bets than that.
        allLinks.setDroidBetPopup("2");
        Settings.setNumberUserBets(main, "3");
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).startsWith("¿Cómo querés jugar?"));
        Settings.setNumberUserBets(main, "2");
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).startsWith("Tu pronóstico"));
        allLinks.setDroidBetPopup("1");
        // A future start date turns the choice dialog off even with popup "1".
        allLinks.setActiveRealBetFromDate("2999-01-01");
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).startsWith("Tu pronóstico"));

        com.esports.service.settings.Settings.setNickName(main, "");
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).startsWith("Verificación"));
        // User "0" gets a sign-up prompt, and its bet_ok starts the guest activity.
        com.esports.service.settings.Settings.setUserR(main, "0");
        assertTrue(bet("Puerto Alto", R.id.home_odd_button).contains("Registrate para jugar a los pronósticos."));
        click(R.id.bet_ok);
        assertEquals("com.velvitix.activities.GuestActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankingListsTheBetUsersAndMarksTheUser() {
        player("2003", "leo");
        // Max's one bet of 100 is still open, leaving 1900. The current user, leo, is drawn in
        // red, the others in blue, and leo ranks above max.
        player("2004", "max", "900202:1:2.40:100");
        start("2003", "leo");
        openGame();
        tab(2);
        View leo = row(R.id.ranking_list, "leo");
        View max = row(R.id.ranking_list, "max");
        assertTrue(AppDriver.texts(max), AppDriver.texts(max).endsWith("max\n1900\n"));
        assertEquals(main.getColor(R.color.main_color_red), ((TextView) leo.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.main_color_blue), ((TextView) max.findViewById(R.id.name)).getCurrentTextColor());
        // Rank texts end in ". ", which is stripped before parsing, so "1. " becomes 1.
        assertTrue(Integer.parseInt(((TextView) leo.findViewById(R.id.ranking_number)).getText().toString().replace(". ", ""))
                < Integer.parseInt(((TextView) max.findViewById(R.id.ranking_number)).getText().toString().replace(". ", "")));
    }

    /** The fragment of the class among the activity's fragments and theirs. */
    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            // The search goes depth first through each fragment's child fragments and returns the
            // first instance found, or null.
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void matchesAboutToStartDoWithoutTheirTermsAndStopWhenTheGameIsLeft() {
        start("1000", "socio10");
        openGame();
        tab(1);
        Fragment live = find(main.getSupportFragmentManager().getFragments(), LiveMatchesFragment.class);
        assertTrue(live.isResumed());
        main.openFragment("10", main.findViewById(R.id.fragment_main));
        AppDriver.idle();
        // Opening section "10" replaces the game, so the live matches fragment is no longer
        // resumed.
        assertTrue(!live.isResumed());

        // made before any terms were cached
        Object terms = MyApplication.getInstance().get("appTerms");
        // The terms are missing only while the fragment is constructed and are restored before it
        // is attached. It then shows the English heading "Live games".
        MyApplication.getInstance().set("appTerms", null);
        live = new LiveMatchesFragment();
        MyApplication.getInstance().set("appTerms", terms);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, live).commitNow();
        assertTrue(screen(), screen().contains("Live games\nLiga Profesional\nBahía Clara\n"));

        // offline, with terms lacking "noInternet1"
        ((LinkedHashMap) terms).remove("noInternet1");
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, new LiveMatchesFragment()).commitNow();
        assertTrue(AppDriver.texts(main.notification).contains("No internet connection..."));
    }

    @Test
    public void anEmptyLeagueScheduleFillsAtTheNextDownload() throws Exception {
        start("1000", "socio10");
        openGame();
        tab(1);
        main.findViewById(R.id.right_button).performClick();
        AppDriver.idle();
        // The empty schedule is served only for the click. The finally block clears it, so the
        // next download gets the normal file.
        stubserver.StubServer.feeds.put("/esports/content/schedule1/schedule_7002.gz", "<schedule></schedule>");
        try {
            row(R.id.expLeagues1, "Copa Nacional").performClick();
            AppDriver.idle();
        } finally {
            stubserver.StubServer.feeds.clear();
        }
        Fragment details = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        // The fragment's private TimerTask is taken by reflection and run directly, so the next
        // download happens without waiting for the timer.
        java.lang.reflect.Field task = LiveScoresPredictionDetailsFragment.class.getDeclaredField("task");
        task.setAccessible(true);
        ((java.util.TimerTask) task.get(details)).run();
        String schedule = screen();
        assertTrue(schedule, schedule.contains("Monte Verde\n") && schedule.contains("Unión del Sauce"));
    }
}
