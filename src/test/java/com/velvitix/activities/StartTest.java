/*
 * Checks the app's start and the main screen's frame: each test launches through AppDriver against
 * StubServer and reads the texts of the views and dialogs shown. The server's static switches
 * cause the failures. hiddenPath holds back one file, and swaps serves another file at a path.
 * restoreServer clears both after each test. The last test opens the guest main screen, reads the
 * drawer's entries and checks that the push token reached the server and that a
 * registrationComplete broadcast leads to the global topic.
 */
package com.velvitix.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.fragments.home_swipe.NewsHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Services;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash, its dialogs, the guest screen) and the main screen's shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The main data path, which the tests hide or swap to make the start fail or take another
     * branch.
     */
    private static final String MAIN_DATA = "/esports/content/main_data_new7.gz";

    @After
    public void restoreServer() {
        // Both switches are static and shared by every test in the JVM, so they are reset after
        // each test.
        StubServer.hiddenPath = null;
        StubServer.swaps.clear();
    }

    /** The drawer's start panel, opened. */
    static View drawer(Activity main) {
        // Passing false to openDrawer skips the animation. Child 1 of the DrawerLayout is taken as
        // the start panel whose texts are read.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        return drawer.getChildAt(1);
    }

    @Test
    public void startLoadsTheDataAndOpensTheGuestScreen() {
        // With every file served and no saved login, the start ends on GuestActivity.
        Activity guest = AppDriver.start().activity();
        assertTrue(guest instanceof GuestActivity);
        assertEquals("La pasión de Río Ceibo, en tu bolsillo\nIngresar como invitado\nRegistrarme con e-mail\n"
                + "Ingresar con Facebook\nYa tengo cuenta\n", AppDriver.texts(guest.getWindow().getDecorView()));
    }

    @Test
    public void noDataOrNoInternetThenRetry() {
        // Without the main data the splash screen shows a retry dialog. Once the file is served
        // again, Reintentar completes the start.
        StubServer.hiddenPath = MAIN_DATA;
        AppDriver app = AppDriver.start();
        assertEquals("No se pudieron cargar los datos.\nRevisá tu conexión e intentá de nuevo.\nReintentar\n",
                AppDriver.texts(Ui.dialog()));
        StubServer.hiddenPath = null;
        assertTrue(Ui.click(app, Ui.dialog(), "Reintentar") instanceof GuestActivity);

        // The active network is kept so it can be put back before the retry. Setting null leaves
        // the app with no active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app = AppDriver.start();
        // the terms loaded by the start before
        assertEquals("Sin conexión\nEsta aplicación necesita conexión a internet.\nReintentar\nSalir\n", AppDriver.texts(Ui.dialog()));
        shadowOf(cm).setActiveNetworkInfo(network);
        assertTrue(Ui.click(app, Ui.dialog(), "Reintentar") instanceof GuestActivity);
    }

    @Test
    public void missingTermsGiveTheFixedNoDataTextsThenRetry() {
        // With the terms held back, the dialog shows fixed texts instead of the server's.
        StubServer.hiddenPath = "/esports/content/terms7_es.gz";
        AppDriver app = AppDriver.start();
        assertEquals("Sin datos disponibles.\nPor favor intente más tarde.\nIntente nuevamente.\n", AppDriver.texts(Ui.dialog()));
        StubServer.hiddenPath = null;
        assertTrue(Ui.click(app, Ui.dialog(), "Intente nuevamente.") instanceof GuestActivity);
    }

    @Test
    public void maintenanceAndForcedUpdate() {
        // The maintenance file keeps the app on SplashScreenActivity with a message and no button.
        StubServer.swaps.put(MAIN_DATA, "/esports/content/main_data_maintenance.gz");
        AppDriver app = AppDriver.start();
        assertTrue(app.activity() instanceof SplashScreenActivity);
        assertEquals("La aplicación está en mantenimiento. Volvé a intentarlo más tarde.\n", AppDriver.texts(Ui.dialog()));

        // The update file's dialog has one button. Its intent is read from the application's
        // started activities and opens the app's store page.
        StubServer.swaps.put(MAIN_DATA, "/esports/content/main_data_update.gz");
        AppDriver.start();
        assertEquals("Hay una nueva versión de la aplicación. Actualizala para seguir usándola.\nGoogle Play\n",
                AppDriver.texts(Ui.dialog()));
        Ui.press(Ui.dialog(), "Google Play");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.velvitix", store.getDataString());
    }

    @Test
    public void guestEntersTheMainScreenWithItsDrawerAndPush() {
        FragmentActivity main = (FragmentActivity) Ui.click(AppDriver.start(), "Ingresar como invitado");
        assertTrue(main instanceof MainActivity);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof NewsHomeFragment);
        assertEquals("Hola, invitado\nInicio\nNoticias\nVideos\nResultados en vivo\nPronósticos\nPlantel\nCuerpo técnico\n"
                + "El Club\nCampeonatos\nSponsors\nPredios\nBeneficios\nPortal del socio\n"
                + "Comisión directiva\nSocios\nDeportes amateurs\nCentro de alto rendimiento\nMarketing\nTiendas oficiales\n"
                + "Divisiones inferiores\nInferiores\nFútbol infantil\nTrivia\nRevista\nTienda oficial\n"
                + "Entradas\nContacto\nFacebook\nTwitter\nInstagram\nYouTube\nLinkedIn\nDesarrollado por\n", AppDriver.texts(drawer(main)));

        // The token must already be on the server after the start. Services.pushTokens holds maps
        // with a "token" field.
        String token = FirebaseMessaging.getInstance().getToken();
        assertTrue(Services.pushTokens.values().stream().anyMatch(f -> token.equals(f.get("token"))));
        // After this broadcast the app is expected to subscribe to "global". idle lets that work
        // finish before the check.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("registrationComplete"));
        AppDriver.idle();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("global"));
    }
}
