package com.velvitix.activities;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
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

import stubserver.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, log in, recover the password, Facebook login and the header's login/logout dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @After
    public void onePageSignUp() {
        Services.signUpPages = "1";
    }

    private static String expectMessage(Activity activity, String text) {
        String shown = Ui.message(activity);
        assertTrue(shown, shown.endsWith(text + "\n"));
        return shown;
    }

    @Test
    public void registerOnOnePageChecksTheFieldsAndOpensTheLogin() {
        AppDriver app = AppDriver.start();
        Activity page = Ui.click(app, "Registrarme con e-mail");
        assertTrue(page instanceof RegisterFirstActivity);
        assertEquals("REGISTRATE", ((TextView) page.findViewById(R.id.register_continue)).getText().toString());
        Ui.click(app, R.id.register_continue);
        expectMessage(page, "Completá los campos obligatorios.");

        Ui.type(page, R.id.email_text, "ana.club.example");
        Ui.type(page, R.id.password, "12345");
        Ui.type(page, R.id.last_name, "Gómez");
        Ui.type(page, R.id.first_name, "Ana");
        Ui.click(app, R.id.register_continue);
        expectMessage(page, "El correo electrónico no es válido.");
        Ui.type(page, R.id.email_text, "socio@club.example");
        Ui.click(app, R.id.register_continue);
        expectMessage(page, "La contraseña debe tener al menos 6 caracteres.");
        Ui.type(page, R.id.password, "123456");
        Ui.click(app, R.id.register_continue);
        expectMessage(page, "El e-mail ya está registrado.");

        Ui.type(page, R.id.email_text, "ana@club.example");
        Activity login = Ui.click(app, R.id.register_continue);
        assertTrue(login instanceof LoginActivity);
        assertEquals("ana@club.example", ((TextView) login.findViewById(R.id.email_login)).getText().toString());
        expectMessage(login, "Cuenta creada. Ya puede ingresar.");
        assertEquals("Ana", Services.users.get("ana@club.example").get("first_name"));
    }

    @Test
    public void registerOnTwoPagesWithTheCountry() {
        Services.signUpPages = "2";
        AppDriver app = AppDriver.start();
        Activity page = Ui.click(app, "Registrarme con e-mail");
        Ui.type(page, R.id.email_text, "luis@club.example");
        Ui.type(page, R.id.password, "clave123");
        Ui.type(page, R.id.last_name, "Pérez");
        Ui.type(page, R.id.first_name, "Luis");
        assertEquals("CONTINUAR", ((TextView) page.findViewById(R.id.register_continue)).getText().toString());
        Activity second = Ui.click(app, R.id.register_continue);
        assertTrue(second instanceof RegisterSecondActivity);

        Spinner country = second.findViewById(R.id.country);
        assertEquals(15, country.getCount());
        assertEquals("Seleccione su país\n", AppDriver.texts(country));
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        country.setSelection(1);
        Ui.settle();
        System.clearProperty("robolectric.useRealSpinnerSelection");
        Ui.type(second, R.id.city, "Rosario");
        assertTrue(Ui.click(app, R.id.register_continue) instanceof LoginActivity);
        assertEquals("Argentina", Services.users.get("luis@club.example").get("country"));
        assertEquals("Rosario", Services.users.get("luis@club.example").get("city"));
    }

    @Test
    public void logInWithItsErrorsThenAsTheUser() {
        AppDriver app = AppDriver.start();
        Activity login = Ui.click(app, "Ya tengo cuenta");
        Ui.click(app, R.id.login_button);
        expectMessage(login, "Completá los campos obligatorios.");
        Ui.type(login, R.id.email_login, "socio");
        Ui.type(login, R.id.password_login, "secret12");
        Ui.click(app, R.id.login_button);
        expectMessage(login, "El correo electrónico no es válido.");
        Ui.type(login, R.id.email_login, "socio@club.example");
        Ui.type(login, R.id.password_login, "secret13");
        Ui.click(app, R.id.login_button);
        expectMessage(login, "E-mail o contraseña incorrectos.");

        Ui.type(login, R.id.password_login, "secret12");
        Activity main = Ui.click(app, R.id.login_button);
        assertTrue(main instanceof MainActivity);
        assertEquals("Hola, Socio", ((TextView) main.findViewById(R.id.tvNameOfUser)).getText().toString());
        assertEquals("1000", Settings.getUserR(main));
    }

    @Test
    public void recoverThePassword() {
        AppDriver app = AppDriver.start();
        Ui.click(app, "Ya tengo cuenta");
        Activity recovery = Ui.click(app, "¿Olvidaste tu contraseña?");
        assertTrue(recovery instanceof PasswordRecoveryActivity);
        Ui.click(app, R.id.pass_recovery);
        expectMessage(recovery, "Completá los campos obligatorios.");
        Ui.type(recovery, R.id.email_text_recovery, "socio");
        Ui.click(app, R.id.pass_recovery);
        expectMessage(recovery, "El correo electrónico no es válido.");
        Ui.type(recovery, R.id.email_text_recovery, "nadie@club.example");
        Ui.click(app, R.id.pass_recovery);
        expectMessage(recovery, "El e-mail no está registrado.");

        Ui.type(recovery, R.id.email_text_recovery, "socio@club.example");
        Activity login = Ui.click(app, R.id.pass_recovery);
        assertTrue(login instanceof LoginActivity);
        expectMessage(login, "Le enviamos un e-mail para recuperar su contraseña.");
        assertTrue(Services.recoveries.contains("socio@club.example"));
    }

    @Test
    public void facebookLoginShowsTheNameAndPicture() throws Exception {
        AppDriver app = AppDriver.start();
        Ui.press(app.activity().getWindow().getDecorView(), "Ingresar con Facebook");
        Activity main = Ui.await(app, MainActivity.class);
        assertTrue(main instanceof MainActivity);
        assertEquals("Hola, Lucas", ((TextView) main.findViewById(R.id.tvNameOfUser)).getText().toString());
        assertEquals(Services.facebookUsers.get(LoginManager.USER_ID).get("id"), Settings.getUserR(main));
        assertEquals("Romero", Services.facebookUsers.get(LoginManager.USER_ID).get("last_name"));
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) main.findViewById(R.id.user_picture)).getDrawable();
        assertEquals(50, picture.getBitmap().getWidth());
    }

    @Test
    public void headerDialogLogsOutAndLeadsGuestsToTheGuestScreen() {
        AppDriver app = AppDriver.start();
        Activity main = Ui.click(app, "Ingresar como invitado");
        main.findViewById(R.id.navigation_header).performClick();
        assertEquals("Iniciar sesión\nCancelar\n", Ui.dialog());
        assertTrue(Ui.click(app, Ui.dialogView(), "Iniciar sesión") instanceof GuestActivity);

        Settings.setUserR(main, "1000");
        Settings.setName(main, "Socio");
        Settings.setNickName(main, "socio10");
        Settings.setLoggedIn(main, true);
        app = AppDriver.start();
        main = app.activity();
        assertTrue(main instanceof MainActivity);
        MyApplication.getInstance().set("userBets", new ArrayList<>(java.util.List.of("bet")));
        main.findViewById(R.id.navigation_header).performClick();
        assertEquals("¿Querés cerrar la sesión?\nCerrar sesión\nCancelar\n", Ui.dialog());
        assertTrue(Ui.click(app, Ui.dialogView(), "Cerrar sesión") instanceof GuestActivity);
        assertFalse(Settings.isLoggedIn(main));
        assertEquals("", Settings.getNickName(main));
        assertTrue(((ArrayList<?>) MyApplication.getInstance().get("userBets")).isEmpty());
        assertTrue(AppDriver.start().activity() instanceof GuestActivity);
    }
}
