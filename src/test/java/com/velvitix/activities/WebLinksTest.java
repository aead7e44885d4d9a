package com.velvitix.activities;

import android.app.Activity;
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

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.Settings;
import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.fragments.home_swipe.NewsHomeFragment;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.settings.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's web links, banners that open links, and the return from the background. */
@RunWith(RobolectricTestRunner.class)
public class WebLinksTest {

    private static final String CUSTOM_TAB = "android.support.customtabs.extra.SESSION";

    private static View openDrawer(Activity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        return drawer.getChildAt(1);
    }

    @Test
    public void drawerLinksOpenInCustomTabsWithTheirStats() {
        Activity main = Ui.click(AppDriver.start(), "Ingresar como invitado");
        Map<String, String> links = new LinkedHashMap<>();
        links.put("30;Revista", "https://www.club.example/revista");
        links.put("210;Facebook", "https://www.facebook.com/example-club");
        links.put("220;Twitter", "https://twitter.com/example_club");
        links.put("230;Instagram", "https://www.instagram.com/example.club");
        links.put("240;YouTube", "https://www.youtube.com/@example-club");
        links.put("300;Tienda oficial", "https://store.club.example/");
        links.put("340;Entradas", "https://tickets.club.example/");
        links.put("420;Beneficios", "http://www.club.example/0/beneficios");
        links.put("440;LinkedIn", "http://www.linkedin.com/company/example-club");
        links.put("473;Portal del socio", "https://portal.club.example/");
        links.put("850;Desarrollado por", "https://www.vendor.example/");
        for (Map.Entry<String, String> link : links.entrySet()) {
            Ui.press(openDrawer(main), link.getKey().split(";")[1]);
            Intent tab = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals(link.getValue(), tab.getDataString());
            assertTrue(tab.hasExtra(CUSTOM_TAB));
            String stats = main.getSharedPreferences("commericalmeritum", 0).getString("userStats", "");
            assertTrue(stats.contains(Settings.getUserD(main) + ";" + link.getKey().split(";")[0] + ";"));
        }
    }

    @Test
    public void belowApi24LinksOpenInTheAppAndBackReturnsHome() {
        FragmentActivity main = (FragmentActivity) Ui.click(AppDriver.start(), "Ingresar como invitado");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            Ui.press(openDrawer(main), "Revista");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        assertTrue(page instanceof WebSocialFragment);
        WebView web = page.getView().findViewById(R.id.wvWeb);
        assertEquals("https://www.club.example/revista", shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        openDrawer(main);
        main.onBackPressed();
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof WebSocialFragment);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        main.onBackPressed();
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof NewsHomeFragment);
    }

    @Test
    public void bannersOpenInATabOrOutside() {
        MainActivity main = (MainActivity) Ui.click(AppDriver.start(), "Ingresar como invitado");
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
    public void returnFromTheBackgroundDownloadsAgain() {
        AppDriver.start();
        AllLinks before = (AllLinks) MyApplication.getInstance().get("allLinks");
        ActivityController<GuestActivity> guest = Robolectric.buildActivity(GuestActivity.class).setup();
        ActivityManager am = (ActivityManager) guest.get().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(new ArrayList<>());
        guest.pause().stop();
        StubServer.requests.clear();
        guest.restart().resume();
        AppDriver.idle();
        assertTrue(StubServer.requests.containsAll(java.util.List.of(
                "GET www.sportsdata.example /esports/content/terms7_es.gz",
                "GET www.sportsdata.example /esports/content/main_data_new7.gz",
                "GET www.sportsdata.example /esports/content/schedule1/schedule_7001.gz",
                "POST www.vendor.example /esports/service/user_add.php")));
        assertNotSame(before, MyApplication.getInstance().get("allLinks"));

        // A user on the main screen who comes back without network gets the no-internet dialog.
        Settings.setUserR(guest.get(), "1000");
        Settings.setLoggedIn(guest.get(), true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.idle();
        main.pause().stop();
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        main.restart().resume();
        assertTrue(Ui.dialog().startsWith("Sin conexión\n"));
    }
}
