/*
 * Drives the started app under Robolectric to check how outside links open. Drawer entries and
 * banners must start a VIEW intent for their URL, with the Custom Tabs extra where expected, and
 * drawer entries also record a stats entry. Below API 24 the drawer link loads instead in the
 * in-app web page, and Back leaves it. The last two tests send the app to the background and back:
 * content must be downloaded again from StubServer, the home list refreshed, and a missing network
 * or a hidden data file must bring up a dialog. Shared static state (SDK_INT,
 * StubServer.hiddenPath) is put back in finally blocks.
 */
package com.velvitix.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.Settings;

import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.fragments.home_swipe.NewsHomeFragment;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.settings.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's web links, banners that open links, and the return from the background. */
@RunWith(RobolectricTestRunner.class)
public class WebLinksTest {

    /**
     * Extra key whose presence on a VIEW intent marks it as a Custom Tabs launch; the tests check
     * for the key, not for any particular browser.
     */
    private static final String CUSTOM_TAB = "android.support.customtabs.extra.SESSION";

    @Test
    public void drawerLinksOpenInCustomTabsWithTheirStats() {
        // Enters as a guest so that the drawer is there; Ui.click returns the activity the app
        // goes to after the click.
        MainActivity main = (MainActivity) Ui.click(AppDriver.start(), "Ingresar como invitado");
        // Each row holds the stats code, the drawer title to press and the URL expected in the
        // intent. The code is looked for as userD;code; in the stats, so a right link logged under
        // a wrong code still fails.
        String[][] links = {{"30", "Revista", "https://www.club.example/revista"},
                {"210", "Facebook", "https://www.facebook.com/example-club"}, {"220", "Twitter", "https://twitter.com/example_club"},
                {"230", "Instagram", "https://www.instagram.com/example.club"}, {"240", "YouTube", "https://www.youtube.com/@example-club"},
                {"300", "Tienda oficial", "https://store.club.example/"}, {"340", "Entradas", "https://tickets.club.example/"},
                {"420", "Beneficios", "http://www.club.example/0/beneficios"}, {"440", "LinkedIn", "http://www.linkedin.com/company/example-club"},
                {"473", "Portal del socio", "https://portal.club.example/"}, {"850", "Desarrollado por", "https://www.vendor.example/"}};
        for (String[] link : links) {
            // press asserts that the title is visible under the drawer view and clicks its nearest
            // ancestor with a click listener.
            Ui.press(StartTest.drawer(main), link[1]);
            // getNextStartedActivity takes the recorded intent off the queue, so each pass sees
            // only the intent its own press started.
            Intent tab = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + link[2], tab.getAction() + " " + tab.getDataString());
            assertTrue(tab.hasExtra(CUSTOM_TAB));
            // Reads userStats from the commericalmeritum preferences; the empty default makes a
            // missing entry fail the contains check instead of throwing.
            String stats = main.getSharedPreferences("commericalmeritum", Context.MODE_PRIVATE).getString("userStats", "");
            assertTrue(stats.contains(Settings.getUserD(main) + ";" + link[0] + ";"));
        }

        // Banners are those the application stored under banners at start. Each is loaded into a
        // fresh PictureBanner through Commercial with main's openWeb, and a click must open its
        // target URL, with the Custom Tab extra only when getOpenInApp is "1".
        for (Banner banner : (ArrayList<Banner>) MyApplication.getInstance().get("banners")) {
            PictureBanner view = new PictureBanner(main, null);
            new Commercial(main, banner, view, main.openWeb).loadData(0);
            view.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(banner.getTargetUrl(), intent.getDataString());
            assertEquals(banner.getOpenInApp().equals("1"), intent.hasExtra(CUSTOM_TAB));
        }
    }

    @Test
    public void belowApi24LinksOpenInTheAppAndBackReturnsHome() {
        FragmentActivity main = (FragmentActivity) Ui.click(AppDriver.start(), "Ingresar como invitado");
        // SDK_INT is overwritten by reflection and would stay lowered for any later code in the
        // process, so the finally block puts VANILLA_ICE_CREAM back even if the press throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            Ui.press(StartTest.drawer(main), "Revista");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        // At API M no intent is started; the link is loaded inside the app, in a WebSocialFragment
        // placed in fragment_main.
        assertNull(shadowOf(main).getNextStartedActivity());
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        assertTrue(page instanceof WebSocialFragment);
        assertEquals("https://www.club.example/revista", shadowOf((WebView) page.getView().findViewById(R.id.wvWeb)).getLastLoadedUrl());

        main.onBackPressed(); // the drawer is still open: Back closes it and the page stays
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof WebSocialFragment);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        // With the drawer closed without animation, Back now pops the web page and the home news
        // fragment returns.
        main.onBackPressed();
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof NewsHomeFragment);
    }

    @Test
    public void returnFromTheBackgroundDownloadsAgain() throws Exception {
        // allLinks is kept so that a new download can be told apart by identity (assertNotSame),
        // not by content.
        AppDriver.start();
        Object before = MyApplication.getInstance().get("allLinks");
        ActivityController<GuestActivity> guest = Robolectric.buildActivity(GuestActivity.class).setup();
        shadowOf((ActivityManager) guest.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        guest.pause().stop();
        // Requests are cleared only after the stop, so the list holds just what the restart and
        // resume set off.
        StubServer.requests.clear();
        guest.restart().resume();
        // Three content files and the user registration post must all be fetched again;
        // containsAll ignores order and extra requests.
        List<String> again = List.of("GET www.sportsdata.example /esports/content/terms7_es.gz",
                "GET www.sportsdata.example /esports/content/main_data_new7.gz",
                "GET www.sportsdata.example /esports/content/schedule1/schedule_7001.gz",
                "POST www.vendor.example /esports/service/user_add.php");
        // The downloads run on the app's own threads, so await polls for up to 10 s; the assertion
        // repeats the check to report a timeout.
        Ui.await(() -> StubServer.requests.containsAll(again));
        assertTrue(StubServer.requests.containsAll(again));
        assertNotSame(before, MyApplication.getInstance().get("allLinks"));

        // A user on the home screen who comes back gets its list refreshed, and without network
        // the no-internet dialog.
        Settings.setUserR(guest.get(), "1000");
        // A logged-in user 1000 lets MainActivity be built directly, without the start flow.
        Settings.setLoggedIn(guest.get(), true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.idle();
        main.pause().stop();
        StubServer.requests.clear();
        main.restart().resume();
        Ui.await(() -> StubServer.requests.containsAll(again));
        AppDriver.idle();
        RecyclerView home = main.get().findViewById(R.id.lvHomeScreenNews);
        assertTrue(home.getAdapter().getItemCount() > 0);
        main.pause().stop();
        // With no active network set before the restart, the resume must show the no-internet
        // dialog, whose texts begin with its title line.
        shadowOf((ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.restart().resume();
        assertTrue(AppDriver.texts(Ui.dialog()).startsWith("Sin conexión\n"));
    }

    @Test
    public void aFailedReturnShowsTheNoDataDialogEachTime() {
        AppDriver app = AppDriver.start();
        try {
            // Hiding the main data file makes the download on return fail; hiddenPath is static,
            // so finally clears it for later tests.
            StubServer.hiddenPath = "/esports/content/main_data_new7.gz";
            app.toBackgroundAndBack();
            View noData = Ui.dialog();
            StubServer.hiddenPath = null;
            // The retry runs with the file served again, so it succeeds and the dialog closes.
            Ui.click(app, noData, "Reintentar");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // A second failed return must show the dialog again, ending with its Reintentar
            // button, not only the first time.
            StubServer.hiddenPath = "/esports/content/main_data_new7.gz";
            app.toBackgroundAndBack();
            assertTrue(AppDriver.texts(Ui.dialog()).endsWith("Reintentar\n"));
        } finally {
            StubServer.hiddenPath = null;
        }
    }
}
