/*
 * Opens the squad and staff sections as a guest and checks the text each screen shows, including
 * the list rows and the details opened from them. rows() binds every adapter position itself, and
 * screen() reads the whole window. Tests that change the data do so before the section is opened:
 * some edit objects in the MyApplication store and some put a replacement body into
 * StubServer.feeds. restoreServer clears those feeds after each test, so later tests download the
 * default files again.
 */
package com.velvitix.playersmanagers;

import static com.velvitix.standings.StandingsTest.clickRow;
import static com.velvitix.standings.StandingsTest.openSection;
import static com.velvitix.standings.StandingsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.settings.Settings;
import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.data.objectclasses.Managers;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.fragments.ManagmentDetailsFragment;
import com.velvitix.fragments.playersmanagers.ManagerFragment;
import com.velvitix.fragments.playersmanagers.PlayerDetailsFragment;
import com.velvitix.fragments.playersmanagers.PlayersFragment;
import com.velvitix.settings.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The squad grid and a player's details, the coaching staff and a manager's
 * details, opened from the drawer as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class SquadAndManagersTest {

    /**
     * Kept beyond setup because one test sends the app to the background and back through it.
     */
    private AppDriver driver;
    private Activity main;

    @Before
    public void enterAsGuest() {
        // The app is started, the guest button tapped, and follow() returns the activity that tap
        // launched; every helper reads views from that activity through main.
        driver = AppDriver.start();
        driver.activity().findViewById(R.id.guestButton).performClick();
        main = driver.follow();
    }

    /** The texts of every row of the list, each bound by the list's adapter, with the names of the header pictures. */
    private String rows(int listId) {
        RecyclerView list = main.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        // A fresh holder is created and bound for each adapter position instead of reading the
        // list's children. Rows outside the visible area are therefore included, in adapter order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sb.append(AppDriver.texts(holder.itemView));
            // Only rows whose layout has a header_image add a picture name; for the other rows
            // findViewById returns null and nothing is added.
            ImageView header = holder.itemView.findViewById(R.id.header_image);
            if (header != null) {
                // Robolectric's shadow records the resource id the drawable was built from, and
                // its entry name (such as header_defenders) is written on its own line after the
                // row's texts.
                sb.append(main.getResources().getResourceEntryName(shadowOf(header.getDrawable()).getCreatedFromResId())).append('\n');
            }
        }
        return sb.toString();
    }

    private String screen() {
        return AppDriver.texts(main.getWindow().getDecorView());
    }

    @Test
    public void squadGridOpensPlayerDetails() {
        openSection(main, "Plantel");
        assertTrue(shown(main) instanceof PlayersFragment);
        // The window's text is passed as the failure message, so a failing check prints what was
        // actually shown.
        assertTrue(screen(), screen().contains("PLANTEL\n"));
        assertEquals("ARQUERO\nheader_goalkeppers\n1\nMartín Aguirre\nDEFENSOR\nheader_defenders\n2\nLucas Benítez\n6\nDiego Ferreyra\n"
                + "VOLANTE\nheader_midfielders\n5\nTomás Quiroga\n10\nJoaquín Sosa\nDELANTERO\nheader_attackers\n9\nMatías Cardozo\n11\nSantiago Ibarra\n",
                rows(R.id.playersRecyclerView));

        clickRow(main, "Martín Aguirre");
        assertTrue(shown(main) instanceof PlayerDetailsFragment);
        assertTrue(screen(), screen().contains("Martín Aguirre\n1\n31\nNacionalidad\nArgentina\nPeso\n88 kg\nPosición\nArquero\nAltura\n1,90 m\n"));
        // Opening the details also downloads the player's picture, which shows up in the server's
        // request log.
        assertTrue(StubServer.requests.toString(), StubServer.requests.contains("GET www.feed-server.example /esports/content/pictures/player_2.png"));
    }

    @After
    public void restoreServer() {
        // Without this, a feed replaced by one test would keep being served to the tests after it.
        StubServer.feeds.clear();
    }

    @Test
    public void returnFromTheBackgroundShowsTheNewSquad() throws Exception {
        // A user id and the logged-in flag are set before the section opens, so the later return
        // from the background counts as a member's.
        Settings.setUserR(main, "1000");
        Settings.setLoggedIn(main, true);
        openSection(main, "Plantel");
        // A member's return downloads again; the server's squad gets a new defender at its end.
        String xml = Files.readString(Paths.get(System.getProperty("stub.dir", "stubs/server"),
                "data/www.feed-server.example/esports/content/main_data_new7.xml"));
        // DOTALL lets the lazy .*? cross line breaks, so the match runs from this player's opening
        // tag to the first closing tag after it. The assertion fails the test before group() is
        // called on a failed match.
        Matcher lucas = Pattern.compile("    <player playerID=\"2\".*?</player>\n", Pattern.DOTALL).matcher(xml);
        assertTrue(lucas.find());
        // Only id, number and name change; the copied element keeps the other attributes, which is
        // why the new player's details show the same nationality.
        String bruno = lucas.group().replace("playerID=\"2\" playerNumber=\"2\" playerName=\"Lucas Benítez\"",
                "playerID=\"8\" playerNumber=\"3\" playerName=\"Bruno Cé Vidal\"");
        // The copy goes right before the closing players tag, so it becomes the last player,
        // listed after the existing defenders. The body is stored under the .gz path that the
        // download requests.
        StubServer.feeds.put("/esports/content/main_data_new7.gz", xml.replace("  </players>", bruno + "  </players>"));

        driver.toBackgroundAndBack();
        assertTrue(shown(main) instanceof PlayersFragment);
        String squad = rows(R.id.playersRecyclerView);
        assertTrue(squad, squad.contains("DEFENSOR\nheader_defenders\n2\nLucas Benítez\n6\nDiego Ferreyra\n3\nBruno Cé Vidal\nVOLANTE\n"));
        // his cell (the defenders' third) is below the screen
        ((RecyclerView) main.findViewById(R.id.playersRecyclerView)).scrollToPosition(5);
        AppDriver.idle();
        clickRow(main, "Bruno Cé Vidal");
        assertTrue(screen(), screen().contains("Bruno Cé Vidal\n3\n27\nNacionalidad\nArgentina\n"));
    }

    @Test
    public void missingLabelTermsGiveTheFallbackLabels() {
        // Only the two label terms are dropped. Those labels fall back to fixed English texts,
        // while the weight label, still in the terms, stays as before.
        java.util.Map<?, ?> terms = (java.util.Map<?, ?>) MyApplication.getInstance().get("appTerms");
        terms.remove("player_nationality");
        terms.remove("player_position");
        openSection(main, "Plantel");
        clickRow(main, "Martín Aguirre");
        assertTrue(screen(), screen().contains("Martín Aguirre\n1\n31\nNationality\nArgentina\nPeso\n88 kg\nPosition\nArquero\n"));
    }

    @Test
    public void staffGridOpensManagerDetails() {
        openSection(main, "Cuerpo técnico");
        assertTrue(shown(main) instanceof ManagerFragment);
        assertEquals("Director técnico\nRicardo Montiel\nAyudante de campo\nPablo Garay\n", rows(R.id.managmentRecyclerView));

        clickRow(main, "Pablo Garay");
        assertTrue(shown(main) instanceof ManagmentDetailsFragment);
        assertTrue(screen(), screen().contains("Pablo Garay\nNacionalidad\nArgentina\nEdad\n47\nPosición\nAyudante de campo\n"));
    }

    @Test
    public void emptyFieldsShowADash() {
        // These edits change objects held in the application store, and the details screens opened
        // afterwards read them. Each emptied field shows "-", while untouched fields keep their
        // values.
        Player player = ((ArrayList<Player>) MyApplication.getInstance().get("playerArrayList")).get(0);
        player.setPlayerNumber("");
        player.setPlayerNation("");
        Managers manager = ((ArrayList<Managers>) MyApplication.getInstance().get("managerses")).get(0);
        manager.setManagerAge("");
        manager.setManagerPosition("");

        openSection(main, "Plantel");
        clickRow(main, "Martín Aguirre");
        assertTrue(screen(), screen().contains("Martín Aguirre\n-\n31\nNacionalidad\n-\n"));
        openSection(main, "Cuerpo técnico");
        clickRow(main, "Ricardo Montiel");
        assertTrue(screen(), screen().contains("Ricardo Montiel\nNacionalidad\nArgentina\nEdad\n-\nPosición\n-\n"));
    }
}
