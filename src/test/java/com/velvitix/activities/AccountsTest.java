/*
 * Drives the account screens through AppDriver and Ui. Each test starts the app at the splash
 * screen against StubServer, moves to a form, types values and checks the message shown or the
 * activity reached. Services records what the app sent (users, recoveries, Facebook users), so the
 * tests check those maps as well as the screen. Two static switches, Services.signUpPages and
 * StubServer.hiddenPath, change how the server answers, and restoreServer puts them back after
 * every test.
 */
package com.velvitix.activities;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.facebook.login.LoginManager;
import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.settings.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Services;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, log in, recover the password, Facebook login and the header's login/logout dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Runs after each test, passed or failed. The switches are static, so without this a test that
     * sets them would pass its server behaviour on to the next test in the same JVM.
     */
    @After
    public void restoreServer() {
        // "1" is the value the other tests expect: the registration ends on the first page.
        Services.signUpPages = "1";
        StubServer.hiddenPath = null;
    }

    /**
     * The cast fails for an id that names a view other than a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void registerOnOnePageChecksTheFieldsAndOpensTheLogin() throws Exception {
        AppDriver app = AppDriver.start();
        // The returned activity is the register page, and the fields below are typed into it.
        Activity page = Ui.click(app, "Registrarme con e-mail");
        assertEquals("REGISTRATE", text(page, R.id.register_continue));
        // Each expect is paired with the message for the one rule the form still breaks, in this
        // order: empty fields, an e-mail with no @, a 5-character password, then an address the
        // server already holds. Each type call fixes one rule so that the next message shows.
        Ui.expect(app, R.id.register_continue, "Completá los campos obligatorios.");
        Ui.type(page, R.id.email_text, "ana.club.example", R.id.password, "12345", R.id.last_name, "Gómez", R.id.first_name, "Ana");
        Ui.expect(app, R.id.register_continue, "El correo electrónico no es válido.");
        Ui.type(page, R.id.email_text, "socio@club.example");
        Ui.expect(app, R.id.register_continue, "La contraseña debe tener al menos 6 caracteres.");
        // Six characters pass the length rule, so the next message comes from the server's reply.
        Ui.type(page, R.id.password, "123456");
        Ui.expect(app, R.id.register_continue, "El e-mail ya está registrado.");

        // A new address lets the registration through. The app lands on LoginActivity with the
        // e-mail filled in and a notice in the message bar.
        Ui.type(page, R.id.email_text, "ana@club.example");
        Ui.click(app, R.id.register_continue, LoginActivity.class);
        assertEquals("ana@club.example", text(app.activity(), R.id.email_login));
        assertEquals("Cuenta creada. Ya puede ingresar.\n", AppDriver.texts(app.activity().findViewById(R.id.rlSplashScreenMessageNotification)));
        // Services.users is keyed by e-mail and holds the fields the server received.
        assertEquals("Ana", Services.users.get("ana@club.example").get("first_name"));
    }

    @Test
    public void registerOnTwoPagesWithTheCountry() throws Exception {
        // With two pages the button reads CONTINUAR instead of REGISTRATE, and it leads to
        // RegisterSecondActivity for the country and the city.
        Services.signUpPages = "2";
        AppDriver app = AppDriver.start();
        Activity page = Ui.click(app, "Registrarme con e-mail");
        Ui.type(page, R.id.email_text, "luis@club.example", R.id.password, "clave123", R.id.last_name, "Pérez", R.id.first_name, "Luis");
        assertEquals("CONTINUAR", text(page, R.id.register_continue));
        Activity second = Ui.click(app, R.id.register_continue, RegisterSecondActivity.class);
        assertTrue(second instanceof RegisterSecondActivity);

        Spinner country = second.findViewById(R.id.country);
        // The spinner has 15 entries and shows only the prompt while nothing is chosen. Position 1
        // turns out to be Argentina, as the server check at the end shows.
        assertEquals(15, country.getCount());
        assertEquals("Seleccione su país\n", AppDriver.texts(country));
        // The property is set only for this setSelection and cleared right after, so it does not
        // carry into later code in the JVM. Ui.settle runs between the two.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        country.setSelection(1);
        Ui.settle();
        System.clearProperty("robolectric.useRealSpinnerSelection");
        Ui.type(second, R.id.city, "Rosario");
        Ui.click(app, R.id.register_continue, LoginActivity.class);
        assertEquals("Argentina", Services.users.get("luis@club.example").get("country"));
        assertEquals("Rosario", Services.users.get("luis@club.example").get("city"));
    }

    @Test
    public void logInAndRecoverThePasswordWithTheirErrors() throws Exception {
        AppDriver app = AppDriver.start();
        Activity login = Ui.click(app, "Ya tengo cuenta");
        Ui.expect(app, R.id.login_button, "Completá los campos obligatorios.");
        // "socio" has no @, so the format check fails. Once the address is valid, the server
        // rejects secret13.
        Ui.type(login, R.id.email_login, "socio", R.id.password_login, "secret13");
        Ui.expect(app, R.id.login_button, "El correo electrónico no es válido.");
        Ui.type(login, R.id.email_login, "socio@club.example");
        Ui.expect(app, R.id.login_button, "E-mail o contraseña incorrectos.");

        // The recovery form checks in the same order as the login, with one more check from the
        // server for an unknown address.
        Activity recovery = Ui.click(app, "¿Olvidaste tu contraseña?");
        Ui.expect(app, R.id.pass_recovery, "Completá los campos obligatorios.");
        Ui.type(recovery, R.id.email_text_recovery, "socio");
        Ui.expect(app, R.id.pass_recovery, "El correo electrónico no es válido.");
        Ui.type(recovery, R.id.email_text_recovery, "nadie@club.example");
        Ui.expect(app, R.id.pass_recovery, "El e-mail no está registrado.");
        Ui.type(recovery, R.id.email_text_recovery, "socio@club.example");
        // A known address sends the app back to LoginActivity, and Services.recoveries records it.
        login = Ui.click(app, R.id.pass_recovery, LoginActivity.class);
        assertTrue(Services.recoveries.contains("socio@club.example"));
        assertEquals("Le enviamos un e-mail para recuperar su contraseña.\n",
                AppDriver.texts(login.findViewById(R.id.rlSplashScreenMessageNotification)));

        Ui.type(login, R.id.password_login, "secret12");
        Activity main = Ui.click(app, R.id.login_button, MainActivity.class);
        assertTrue(main instanceof MainActivity);
        assertEquals("Hola, Socio", text(main, R.id.tvNameOfUser));
        assertEquals("1000", Settings.getUserR(main));
        // the password went over TLS
        assertTrue(StubServer.secure.contains("POST www.vendor.example /esports/service/user_login.php"));
    }

    @Test
    public void facebookLoginShowsTheNameAndPicture() throws Exception {
        // With /me hidden the first Facebook login fails, and the message bar shows the error.
        // Ui.await waits until the bar has text.
        StubServer.hiddenPath = "/me";
        AppDriver app = AppDriver.start();
        Ui.press(app.activity().getWindow().getDecorView(), "Ingresar con Facebook");
        View bar = app.activity().findViewById(R.id.rlSplashScreenMessageNotification);
        Ui.await(() -> !AppDriver.texts(bar).isEmpty());
        assertEquals("Algo salió mal. Intentá de nuevo.\n", AppDriver.texts(bar));

        StubServer.hiddenPath = null;
        Ui.press(app.activity().getWindow().getDecorView(), "Ingresar con Facebook");
        // Calling app.follow() inside the condition opens whatever activity the login starts, so
        // the wait ends once MainActivity is on screen.
        Ui.await(() -> app.follow() instanceof MainActivity);
        Activity main = app.activity();
        assertEquals("Hola, Lucas", text(main, R.id.tvNameOfUser));
        assertEquals(Services.facebookUsers.get(LoginManager.USER_ID).get("id"), Settings.getUserR(main));
        assertEquals("Romero", Services.facebookUsers.get(LoginManager.USER_ID).get("last_name"));
        // The profile picture reaches the header's ImageView as a bitmap 50 pixels wide.
        assertEquals(50, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.user_picture)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void headerDialogLogsOutAndLeadsGuestsToTheGuestScreen() {
        AppDriver app = AppDriver.start();
        // As a guest, the header dialog offers only login and cancel, and login leads to
        // GuestActivity.
        Activity main = Ui.click(app, "Ingresar como invitado");
        main.findViewById(R.id.navigation_header).performClick();
        assertEquals("Iniciar sesión\nCancelar\n", AppDriver.texts(Ui.dialog()));
        assertTrue(Ui.click(app, Ui.dialog(), "Iniciar sesión") instanceof GuestActivity);

        // These Settings values are written directly, so the next start sees a logged-in user and
        // lands on MainActivity.
        Settings.setUserR(main, "1000");
        Settings.setNickName(main, "socio10");
        Settings.setLoggedIn(main, true);
        app = AppDriver.start();
        assertTrue(app.activity() instanceof MainActivity);
        // userBets is filled first so the test can show that logging out empties it.
        MyApplication.getInstance().set("userBets", new ArrayList<>(List.of("bet")));
        app.activity().findViewById(R.id.navigation_header).performClick();
        assertEquals("¿Querés cerrar la sesión?\nCerrar sesión\nCancelar\n", AppDriver.texts(Ui.dialog()));
        assertTrue(Ui.click(app, Ui.dialog(), "Cerrar sesión") instanceof GuestActivity);
        // Logging out clears the logged-in flag and the nickname and empties userBets. A fresh
        // start then goes to GuestActivity again.
        assertFalse(Settings.isLoggedIn(main));
        assertEquals("", Settings.getNickName(main));
        assertTrue(((ArrayList<?>) MyApplication.getInstance().get("userBets")).isEmpty());
        assertTrue(AppDriver.start().activity() instanceof GuestActivity);
    }
}
