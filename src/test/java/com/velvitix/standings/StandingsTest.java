/*
 * Drives the app under Robolectric from a guest login into the standings screens and checks what
 * they show. enterAsGuest runs before every test and leaves the followed activity in main. Each
 * test clicks views, then calls AppDriver.idle so that posted work and loading finish. It reads
 * the result either as newline-joined texts (screen, rows, listRows) or as the fragment held in
 * R.id.fragment_main. Several tests change data kept in MyApplication (banners,
 * standingsTournaments, teamTermses) before clicking the rankings button, so the data has to be
 * set before that click to take effect.
 */
package com.velvitix.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.pojo.Banner;
import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.adapters.LeaguesAdapter;
import com.velvitix.adapters.LeaguesRecyclerAdapter;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.fragments.standings.LeaguesFragment;
import com.velvitix.fragments.standings.RankingsFragment;
import com.velvitix.fragments.standings.TeamRankingScoreFragment;
import com.velvitix.settings.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import stubserver.StubServer;

/**
 * The toolbar's rankings button, the leagues list, a league's table and a team's
 * Overall / Home / Away figures, run from the start as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

    /**
     * The activity reached after the guest login; every test reads its views from here.
     */
    private Activity main;

    @Before
    public void enterAsGuest() {
        AppDriver driver = AppDriver.start();
        // The guest button starts the login; driver.follow() then gives the activity that click
        // led to.
        driver.activity().findViewById(R.id.guestButton).performClick();
        main = driver.follow();
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        // Views that are not VISIBLE are skipped together with all their children, so text in a
        // hidden tab or closed panel never matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of any CharSequence, so a styled text still
        // matches a plain String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup; the search is depth first, in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the row (the parent view) of the text, then lets the app finish. */
    public static void clickRow(Activity activity, String text) {
        ((View) find(activity.getWindow().getDecorView(), text).getParent()).performClick();
        // The click goes to the text's parent, which this helper treats as the row; a text not on
        // screen makes find return null and the line above throw NullPointerException.
        AppDriver.idle();
    }

    public static Fragment shown(Activity activity) {
        // The fragment currently in the main container, which the tests check with instanceof
        // after each click.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Opens the drawer and clicks its entry. */
    public static void openSection(Activity activity, String entry) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The drawer opens without animation, and idling lets its entries become visible, since
        // find ignores views that are not VISIBLE.
        AppDriver.idle();
        find(activity.getWindow().getDecorView(), entry).performClick();
        AppDriver.idle();
    }

    /** The texts of every row of the list, each bound by the list's adapter. */
    public static String rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so rows that the RecyclerView
            // never laid out are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sb.append(AppDriver.texts(holder.itemView));
        }
        return sb.toString();
    }

    /** The texts of every row of the ListView, each drawn by its adapter. */
    private String listRows(int listId) {
        ListView list = main.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row anew instead of reusing one.
            sb.append(AppDriver.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    private String screen() {
        return AppDriver.texts(main.getWindow().getDecorView());
    }

    @Test
    public void rankingsButtonLeadsToTableAndTeamTabs() {
        main.findViewById(R.id.rankings_button).performClick();
        AppDriver.idle();
        assertTrue(shown(main) instanceof LeaguesFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_picture).getVisibility());
        // Passing screen() as the message prints the whole screen text when the check fails.
        assertTrue(screen(), screen().contains("Posiciones\nTorneos nacionales\nLiga Profesional\nCopa Nacional\nCopas internacionales\nCopa Continental"));

        // A tournament without standings opens nothing.
        clickRow(main, "Copa Nacional");
        // The screen stays on the leagues list.
        assertTrue(shown(main) instanceof LeaguesFragment);

        clickRow(main, "Liga Profesional");
        assertTrue(shown(main) instanceof RankingsFragment);
        assertTrue(screen(), screen().contains("Liga Profesional\n#\nEquipo\nPJ\nG\nE\nP\nPts\n1.\nRío Ceibo\n14\n9\n2\n3\n29\n2.\nBahía Clara"));

        clickRow(main, "Bahía Clara");
        assertTrue(shown(main) instanceof TeamRankingScoreFragment);
        assertTrue(screen(), screen().startsWith("Estadísticas del equipo\nBahía Clara\nGeneral\nLocal\nVisitante\n"));
        // The figures agree with each other: 8 wins × 3 + 2 draws = 26 points, 8 + 2 + 4 = 14
        // played, and 21 − 14 = 7 goal difference.
        assertEquals("Posición\n2\nTotal puntos\n26\nTotal jugados\n14\nTotal ganados\n8\nTotal empatados\n2\nTotal perdidos\n4\n"
                + "Total goles a favor\n21\nTotal goles en contra\n14\nTotal diferencia de gol\n7\n", listRows(R.id.pointlist));
        // Opening the team fetches the crest for team id 106, the same key under which the other
        // tests change Bahía Clara's TeamTerms.
        assertTrue(StubServer.requests.toString(), StubServer.requests.contains("GET www.feed-server.example /esports/gfx/teams/106.png"));

        // Tabs other than Overall lock the drawer.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        TabHost tabs = main.findViewById(R.id.tabHost);
        // Tab 2 is Visitante (away) and tab 1 is Local (home), in the order of the header texts
        // checked above. Away gives 5 × 3 + 0 = 15 points and 13 − 6 = 7; home gives 3 × 3 + 2 =
        // 11, and 11 + 15 = 26 overall.
        tabs.setCurrentTab(2);
        AppDriver.idle();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        assertEquals("Visitante puntos\n15\nVisitante jugados\n7\nVisitante ganados\n5\nVisitante empatados\n0\nVisitante perdidos\n2\n"
                + "Visitante goles a favor\n13\nVisitante goles en contra\n6\nVisitante diferencia de gol\n7\n", listRows(R.id.away_list));
        tabs.setCurrentTab(1);
        AppDriver.idle();
        assertEquals("Local puntos\n11\nLocal jugados\n7\nLocal ganados\n3\nLocal empatados\n2\nLocal perdidos\n2\n"
                + "Local goles a favor\n8\nLocal goles en contra\n8\nLocal diferencia de gol\n0\n", listRows(R.id.home_list));
        tabs.setCurrentTab(0);
        // The drawer is unlocked right after switching back to the first tab, without an idle.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void aTeamWithAnEmptyTimestampShowsTheCrest() {
        ((TeamTerms) ((LinkedHashMap<?, ?>) MyApplication.getInstance().get("teamTermses")).get("106")).setTs("");
        main.findViewById(R.id.rankings_button).performClick();
        AppDriver.idle();
        clickRow(main, "Liga Profesional");
        clickRow(main, "Bahía Clara");
        ImageView logo = main.findViewById(R.id.logo_team_ranking);
        // getCreatedFromResId shows that the drawable was made from the crest_x1 resource and not
        // from a downloaded picture.
        assertEquals(R.drawable.crest_x1, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bannerRowsFollowTheBannersAndRedownloadRebuildsThem() {
        // A page-740 picture banner for row 1, last in the list with AdMob on: it goes before the
        // second category, then the AdMob video row.
        Banner banner = new Banner();
        // Page index 740 ties the banner to this screen; type "1" makes it a picture banner, and
        // googleAdMobStatus "1" adds the AdMob row.
        banner.setAppPageIndex("740");
        banner.setBannerType("1");
        banner.setPosition("1");
        banner.setGoogleAdMobStatus("1");
        ((ArrayList<Banner>) MyApplication.getInstance().get("banners")).add(banner);
        main.findViewById(R.id.rankings_button).performClick();
        AppDriver.idle();
        LeaguesRecyclerAdapter adapter = (LeaguesRecyclerAdapter) MyApplication.getInstance().get("adapter");
        // The expected types trace as follows: first category header 0, its two tournaments 1 1,
        // picture banner 2, AdMob video row 8, second category 0, and Copa Continental 1.
        assertEquals("0 1 1 2 8 0 1 ", types(adapter));

        // Data downloaded again on return from background: the list is rebuilt by the same rules.
        LinkedHashMap<String, ArrayList<Tournament>> tournaments = new LinkedHashMap<>((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingsTournaments"));
        // A third category, Amistosos, reuses the national tournaments' list, so the rebuilt list
        // should end with one more 0 1 1.
        tournaments.put("Amistosos", tournaments.get("Torneos nacionales"));
        MyApplication.getInstance().set("standingsTournaments", tournaments);
        // A reply of "OK" to the redownload starts the rebuild, and idle lets it finish.
        MyApplication.getInstance().getRedownload().processFinish("OK");
        AppDriver.idle();
        // The same adapter object now holds ten items; the banner and AdMob rows are not repeated
        // for the new category.
        assertEquals("0 1 1 2 8 0 1 0 1 1 ", types(adapter));
        assertTrue(rows(main, R.id.expLeagues1).endsWith("Copa Continental\nAmistosos\nLiga Profesional\nCopa Nacional\n"));
    }

    @Test
    public void missingStandingsShowTheErrorNote() {
        // A null map of tournaments makes the screen show the error note and leaves the adapter
        // with no items.
        MyApplication.getInstance().set("standingsTournaments", null);
        main.findViewById(R.id.rankings_button).performClick();
        AppDriver.idle();
        assertTrue(screen(), screen().contains("No hay datos disponibles."));
        assertEquals(0, ((LeaguesRecyclerAdapter) MyApplication.getInstance().get("adapter")).getItemCount());
    }

    @Test
    public void rowsUsedAgainShowTheirOwnIconAndTheLeaguesListOpensTheTable() {
        LinkedHashMap<String, ArrayList<Tournament>> tournaments = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingsTournaments");
        // The adapter is built directly on the live map, outside any screen, so edits to
        // tournaments below show up in the rows it returns.
        LeaguesAdapter leagues = new LeaguesAdapter(main, new ArrayList<>(tournaments.keySet()), ((FragmentActivity) main).getSupportFragmentManager(), tournaments);
        ExpandableListView parent = new ExpandableListView(main);

        // A tournament without an icon time stamp, in the row of one whose icon was shown.
        tournaments.get("Torneos nacionales").get(1).setTs("");
        // Binding child 0 with no convertView inflates a new row, which is then reused below.
        View row = leagues.getChildView(0, 0, false, null, parent);
        ImageView icon = row.findViewById(R.id.country_image_1);
        // A red drawable marks the icon left over from the earlier binding.
        icon.setImageDrawable(new ColorDrawable(Color.RED));
        // Rebinding the same row for child 1, whose time stamp is empty, must replace the red icon
        // with the crest resource.
        leagues.getChildView(0, 1, true, row, parent);
        assertEquals(R.drawable.crest_x1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A tournament with standings opens its table.
        leagues.getChildView(0, 0, false, null, parent).performClick();
        AppDriver.idle();
        assertTrue(shown(main) instanceof RankingsFragment);
        assertTrue(screen(), screen().contains("1.\nRío Ceibo\n14\n9\n2\n3\n29\n2.\nBahía Clara"));

        // A team without a crest time stamp, in the table row of a team whose crest was shown.
        ((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses")).get("106").setTs("");
        ListView table = main.findViewById(R.id.rankings_list);
        // The table's adapter is wrapped in a HeaderViewListAdapter; the wrapped one is used so
        // positions 0 and 1 are data rows without the header offset.
        BaseAdapter rankings = (BaseAdapter) ((HeaderViewListAdapter) table.getAdapter()).getWrappedAdapter();
        row = rankings.getView(0, null, table);
        ImageView crest = row.findViewById(R.id.club_image);
        crest.setImageDrawable(new ColorDrawable(Color.RED));
        // Row 0's view is reused for row 1, the team with the emptied time stamp, so the red crest
        // must give way to crest_x1.
        rankings.getView(1, row, table);
        assertEquals(R.drawable.crest_x1, shadowOf(crest.getDrawable()).getCreatedFromResId());
    }

    private static String types(LeaguesRecyclerAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position's item type is followed by a space, the last one included, which is
            // why the expected strings end in a space.
            sb.append(adapter.getItemType(i)).append(' ');
        }
        return sb.toString();
    }
}
