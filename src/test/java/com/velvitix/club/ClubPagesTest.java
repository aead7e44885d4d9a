/*
 * Starts the app under Robolectric, reaches the main screen and opens club pages from the
 * navigation drawer, checking which fragment fills fragment_main and which texts it shows. The
 * static helpers here (main, tap, entry, settle, back, shown, setOnline) are also used by
 * ContactQuizTest. Each user action is followed by settle, so background work, delayed posts and
 * layout are done before the next assertion. The tests cover the sub pages of El Club and Socios,
 * the web pages and their offline error text, and the expandable lists, whose groups are counted
 * again after another screen is pushed over them and Back is pressed.
 */
package com.velvitix.club;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.fragments.aboutus.ChampionshipFragment;
import com.velvitix.fragments.aboutus.ClubFragment;
import com.velvitix.fragments.aboutus.PartnersFragment;
import com.velvitix.fragments.aboutus.PrediosFragment;
import com.velvitix.fragments.aboutus.theclub.CentroFragment;
import com.velvitix.fragments.aboutus.theclub.DirectivaFragment;
import com.velvitix.fragments.aboutus.theclub.FilialesFragment;
import com.velvitix.fragments.aboutus.theclub.HistoryFragment;
import com.velvitix.fragments.aboutus.theclub.MarketingFragment;
import com.velvitix.fragments.aboutus.theclub.OficialesFragment;
import com.velvitix.fragments.aboutus.theclub.StadiumFragment;
import com.velvitix.fragments.academy.ChildrenFootballAcademy;
import com.velvitix.fragments.academy.FootballAcademyFragment;
import com.velvitix.fragments.academy.FootballAcademyFragmentReclyerView;
import com.velvitix.fragments.socios.AsociarmeFragment;
import com.velvitix.fragments.socios.PagarCuotaFragment;
import com.velvitix.fragments.socios.ServiciosFragment;
import com.velvitix.fragments.socios.SociosFragment;
import com.velvitix.fragments.socios.TarjetaFragment;
import com.velvitix.fragments.socios.TramitesFragment;
import com.velvitix.fragments.web.WebPdfFragment;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Club pages and the screens joined to the drawer, each from the start. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest {

    /** Starts the app and lands on the main screen, as a user (id 1000) or through "enter as guest". */
    static Activity main(boolean loggedIn) {
        // A login is faked by writing loggedIn and userR into the esports_service preferences
        // before the start; commit writes them synchronously, before the app reads them.
        if (loggedIn) {
            RuntimeEnvironment.getApplication().getSharedPreferences("esports_service", Context.MODE_PRIVATE).edit()
                    .putBoolean("loggedIn", true).putString("userR", "1000").commit();
        }
        AppDriver driver = AppDriver.start();
        if (!loggedIn) {
            // A guest goes through the guest button of the start screen; follow then returns the
            // activity the app moved to.
            driver.activity().findViewById(R.id.guestButton).performClick();
        }
        return driver.follow();
    }

    /** Taps the view showing exactly this text (a drawer entry, a row), then lets the work finish. */
    static void tap(Activity activity, String text) {
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // loop below keeps only an exact match; the first such view found wins.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                // Climbs to the first ancestor with a click listener, since rows often take clicks
                // on their container; the cast assumes one is reached before the parent stops
                // being a View.
                while (!view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return;
            }
        }
        // Reached only when no view shows exactly this text.
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Opens the drawer and taps its entry with this title. The drawer's closing slide does not
     * run here (nothing draws), so it is then closed at once.
     */
    static void entry(Activity main, String title) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening and closing without animation changes the drawer state at once, so the entry is
        // visible to tap.
        drawer.openDrawer(Gravity.START, false);
        settle();
        tap(main, title);
        drawer.closeDrawer(Gravity.START, false);
        settle();
    }

    /** Lets the background work finish and a second pass (delayed work, animations, layout). */
    static void settle() {
        AppDriver.idle();
        // idleFor moves the main looper's clock on by one second, running delayed posts and
        // animations; the idle before it finishes background work that posts to the main thread,
        // and the idle after finishes work those posts started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.idle();
    }

    static void back(Activity activity) {
        activity.onBackPressed();
        settle();
    }

    static Fragment shown(Activity activity) {
        // The fragment now in fragment_main, the container every page in these tests is placed in.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Changes the state of the current active NetworkInfo rather than removing it, so it
        // relies on one being present; the app then sees the network as connected or disconnected.
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** Opens a drawer entry and checks its screen and a text of it. */
    private static Fragment page(Activity main, String title, Class<?> type, String... texts) {
        entry(main, title);
        return check(main, type, texts);
    }

    private static Fragment check(Activity main, Class<?> type, String... texts) {
        Fragment fragment = shown(main);
        // assertSame on the class demands exactly this type, not a subclass.
        assertSame(type, fragment.getClass());
        // All texts under the fragment's view are joined into one string; each expected text only
        // has to be contained in it, and the whole string is shown on failure.
        String shownTexts = AppDriver.texts(fragment.getView());
        for (String text : texts) {
            assertTrue(text + " in " + shownTexts, shownTexts.contains(text));
        }
        return fragment;
    }

    /** The groups of the screen's list, after another screen was opened on it and Back pressed. */
    private static ExpandableListAdapter groupsAfterBack(Activity main, int list) {
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_main, new CentroFragment()).addToBackStack(null).commit();
        // The CentroFragment is pushed on the back stack so that Back pops it and the checked page
        // builds its view again; the group counts asserted by callers then show whether the list
        // was filled twice.
        AppDriver.idle();
        back(main);
        // The adapter is taken from the view the page shows after its return.
        return ((ExpandableListView) shown(main).getView().findViewById(list)).getExpandableListAdapter();
    }

    private static String child(ExpandableListAdapter adapter, int group) {
        // Builds the first child of the group with no recycled view and no parent, and returns its
        // texts.
        return AppDriver.texts(adapter.getChildView(group, 0, true, null, null));
    }

    @Test
    public void staticPagesOpenFromTheDrawer() {
        Activity main = main(false);
        page(main, "Campeonatos", ChampionshipFragment.class, "Campeonatos", "Títulos nacionales", "Copa Nacional: 2");
        page(main, "Sponsors", PartnersFragment.class, "Sponsors", "Gracias a las empresas");
        page(main, "Comisión directiva", DirectivaFragment.class, "COMISIÓN DIRECTIVA", "elegida por los socios");
        page(main, "Centro de alto rendimiento", CentroFragment.class, "CENTRO DE ALTO RENDIMIENTO", "gimnasio");
        page(main, "Marketing", MarketingFragment.class, "MARKETING", "marketing@club.example");
        page(main, "Fútbol infantil", ChildrenFootballAcademy.class, "Fútbol infantil", "de 4 a 12 años");
        Fragment stores = page(main, "Tiendas oficiales", OficialesFragment.class, "TIENDAS OFICIALES");
        // The click_aqui link of the stores page replaces it with a WebSocialFragment whose link
        // argument is the store's page.
        stores.getView().findViewById(R.id.click_aqui).performClick();
        AppDriver.idle();
        assertSame(WebSocialFragment.class, shown(main).getClass());
        assertEquals("http://www.facebook.com/examplestore", shown(main).getArguments().getString("link"));
    }

    @Test
    public void clubOpensHistoryStadiumAndFiliales() throws Exception {
        Activity main = main(false);
        // El Club lists its sub pages; each is opened by tapping its row and left with Back, which
        // returns to the list for the next tap.
        page(main, "El Club", ClubFragment.class, "El Club", "Historia", "El Estadio", "Filiales");
        tap(main, "Historia");
        check(main, HistoryFragment.class, "Historia", "Los primeros años");
        back(main);
        tap(main, "El Estadio");
        Fragment stadium = check(main, StadiumFragment.class, "El Estadio", "Capacidad", "Cómo llegar");
        // The four pictures prepared by the splash.
        int[] pictures = {R.id.picture_one_stadium, R.id.picture_two_stadium, R.id.picture_three_stadium, R.id.picture_four_stadium};
        String[] keys = {"stadiumOne", "stadiumTwo", "stadiumThree", "stadiumFour"};
        // Each ImageView must hold the very bitmap the application stored under the matching key,
        // so the page reuses the pictures from the splash instead of loading new ones.
        for (int i = 0; i < 4; i++) {
            Object bitmap = ((BitmapDrawable) ((ImageView) stadium.getView().findViewById(pictures[i])).getDrawable()).getBitmap();
            assertSame(MyApplication.getInstance().get(keys[i]), bitmap);
            assertNotNull(bitmap);
        }
        back(main);
        tap(main, "Filiales");
        WebView web = check(main, FilialesFragment.class).getView().findViewById(R.id.wvWeb);
        String page = "http://www.webcontent.example/esports/content/special/rosario/filiales/filiales.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Reads the address itself, checking that what StubServer serves there contains Filiales.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Filiales"));
        }
        // Offline, a failed load shows the "networkProblem" term instead.
        setOnline(false);
        // The client's error callback is called directly with null request and error; with the
        // network marked down, the page loads the offline text as data instead.
        shadowOf(web).getWebViewClient().onReceivedError(web, null, null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Sin conexión a internet."));
    }

    @Test
    public void filialesFollowsARedirectOfItsPage() {
        Activity main = main(false);
        entry(main, "El Club");
        tap(main, "Filiales");
        WebView web = check(main, FilialesFragment.class).getView().findViewById(R.id.wvWeb);
        // False means the WebView itself follows the request built by HomeNewsVideoTest.request
        // for the redirected address, instead of the app taking it over.
        org.junit.Assert.assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                com.velvitix.home.HomeNewsVideoTest.request("https://www.webcontent.example/filiales/", true)));
    }

    @Test
    public void expandableListsShowEachGroupOnce() {
        Activity main = main(false);
        entry(main, "Predios");
        check(main, PrediosFragment.class, "PREDIOS");
        // Predios must keep 10 groups after the round trip; its first child mentions Arroyo Seco
        // and the child of group 9, the last, has an image.
        ExpandableListAdapter predios = groupsAfterBack(main, R.id.predios);
        assertEquals(10, predios.getGroupCount());
        assertTrue(child(predios, 0).contains("Arroyo Seco"));
        assertNotNull(((ImageView) predios.getChildView(9, 0, true, null, null).findViewById(R.id.child_amater_image)).getDrawable());

        entry(main, "Deportes amateurs");
        ExpandableListAdapter amaters = groupsAfterBack(main, R.id.amaters);
        // The amateur sports list must keep 21 groups, with Colegio Boneo in the child of the last
        // group.
        assertEquals(21, amaters.getGroupCount());
        assertTrue(child(amaters, 20).contains("Colegio Boneo"));

        entry(main, "Divisiones inferiores");
        ExpandableListAdapter academy = groupsAfterBack(main, R.id.footballAcademy);
        // Divisiones inferiores shows FootballAcademyFragment; Inferiores below shows the
        // RecyclerView variant with the same 5 groups and group 0 expanded.
        assertSame(FootballAcademyFragment.class, shown(main).getClass());
        assertEquals(5, academy.getGroupCount());
        // Group 2 has a second text and picture; group 3 only its first ones.
        View infra = academy.getChildView(1, 0, true, null, null);
        assertEquals(View.VISIBLE, infra.findViewById(R.id.secondPicture).getVisibility());
        assertTrue(AppDriver.texts(infra).contains(main.getString(R.string.football_academy_thirt_description)));
        assertEquals(View.GONE, academy.getChildView(2, 0, true, null, null).findViewById(R.id.textSecondDescription).getVisibility());

        entry(main, "Inferiores");
        Fragment list = check(main, FootballAcademyFragmentReclyerView.class, "Divisiones inferiores");
        ExpandableListView groups = list.getView().findViewById(R.id.footballAcademy);
        assertEquals(5, groups.getExpandableListAdapter().getGroupCount());
        assertTrue(groups.isGroupExpanded(0));
        assertTrue(child(groups.getExpandableListAdapter(), 0).contains(main.getString(R.string.football_academy_first_description)));
    }

    @Test
    public void sociosRowsOpenTheirPages() {
        Activity main = main(false);
        entry(main, "Socios");
        check(main, SociosFragment.class, "Socios", "Guía de trámites");
        // Each row gives the text to tap, the fragment expected and the heading it shows; Back
        // returns to the Socios list before the next row.
        Object[][] rows = {{"¿Cómo asociarme al club?", AsociarmeFragment.class, "¿CÓMO ASOCIARME AL CLUB?"},
                {"¿Dónde pagar la cuota?", PagarCuotaFragment.class, "¿DÓNDE PAGAR LA CUOTA?"},
                {"Servicios para socios", ServiciosFragment.class, "SERVICIOS PARA SOCIOS"}};
        for (Object[] row : rows) {
            tap(main, (String) row[0]);
            check(main, (Class<?>) row[1], (String) row[2]);
            back(main);
        }
        tap(main, "Guía de trámites");
        check(main, TramitesFragment.class, "GUÍA DE TRÁMITES");
        // Tramites keeps 9 groups after the round trip, the last one about Conformación de grupo
        // familiar.
        ExpandableListAdapter tramites = groupsAfterBack(main, R.id.tramites);
        assertEquals(9, tramites.getGroupCount());
        assertTrue(child(tramites, 8).contains("Conformación de grupo familiar"));
        // Back leaves Tramites for the Socios list, where the card payment row is tapped next.
        back(main);

        tap(main, "Pagá tu cuota con tarjeta");
        check(main, TarjetaFragment.class, "PAGÁ TU CUOTA CON TARJETA");
        tap(main, "Preguntas frecuentes");
        assertSame(WebPdfFragment.class, shown(main).getClass());
        // Preguntas frecuentes opens the PDF page with Constants.preguntasLink as its link
        // argument.
        assertTrue(shown(main).getArguments().getString("link").equals(Constants.preguntasLink));
    }
}
