/*
 * Checks the contact page and the quiz end to end against StubServer and the records it keeps in
 * Services. The contact form is filled through send, which reads back the page's notification bar;
 * the map marker, the phone row and the stored message are checked too. The quiz is reached
 * through the drawer entry Trivia: a guest is sent to register, while a user gives a wrong and
 * then a right answer and is then told they already played. The error paths hide the question file
 * or the answer service through StubServer.hiddenPath, and each block clears it in finally.
 */
package com.velvitix.club;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.activities.GuestActivity;
import com.velvitix.activities.MainActivity;
import com.velvitix.activities.QuizActivity;
import com.velvitix.fragments.ContactUsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Services;
import stubserver.StubServer;

import static com.velvitix.club.ClubPagesTest.entry;
import static com.velvitix.club.ClubPagesTest.main;
import static com.velvitix.club.ClubPagesTest.settle;
import static com.velvitix.club.ClubPagesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact us and the quiz, from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactQuizTest {

    /**
     * Fills the three fields, clicks send and settles, then returns all texts of the page's
     * notification bar, which may still hold earlier messages; callers therefore test with
     * contains.
     */
    private static String send(View page, String email, String name, String message) {
        ((EditText) page.findViewById(R.id.corre)).setText(email);
        ((EditText) page.findViewById(R.id.name)).setText(name);
        ((EditText) page.findViewById(R.id.message_to_sent)).setText(message);
        page.findViewById(R.id.button).performClick();
        settle();
        return AppDriver.texts(page.findViewById(R.id.rlSplashScreenMessageNotification));
    }

    private static String dialogTexts() {
        // Texts of the dialog shown most recently; callers use it only after an action that shows
        // one.
        return AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void contactSendsTheFormDialsAndShowsTheMap() {
        Activity main = main(false);
        entry(main, "Contacto");
        Fragment contact = shown(main);
        assertSame(ContactUsFragment.class, contact.getClass());
        View page = contact.getView();
        assertTrue(AppDriver.texts(page).contains("Contacto"));

        // The first marker and the camera zoom are read at once, so the map must already be set up
        // when the fragment is shown.
        GoogleMap map = ((SupportMapFragment) contact.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals("Argentina, Rosario", map.getMarkers().get(0).getTitle());
        assertEquals(15f, map.getCameraPosition().zoom, 0f);

        // Messages already stored; neither the incomplete form nor the offline send may add one.
        int sent = Services.contactMessages.size();
        assertTrue(send(page, "fan@club.example", "", "Hola").contains("Completá todos los campos."));
        ClubPagesTest.setOnline(false);
        assertTrue(send(page, "fan@club.example", "Ana", "Hola").contains("Sin conexión a internet."));
        ClubPagesTest.setOnline(true);
        assertEquals(sent, Services.contactMessages.size());

        // A complete online send stores exactly the next message, at index sent, and empties the
        // email and message fields.
        assertTrue(send(page, "fan@club.example", "Ana", "Hola club").contains("Mensaje enviado. Gracias por escribirnos."));
        Map<String, String> message = Services.contactMessages.get(sent);
        assertEquals("fan@club.example", message.get("email"));
        assertEquals("Ana", message.get("name"));
        assertEquals("Hola club", message.get("message"));
        assertEquals("", ((TextView) page.findViewById(R.id.corre)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.message_to_sent)).getText().toString());

        // The first row starts a dial intent with the club's number, which only fills in the
        // dialer and does not call.
        page.findViewById(R.id.linear_1).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(0000) (000) 555-0100", dial.getData().toString());
    }

    @Test
    public void leavingTheContactScreenBeforeItsMapIsPlaced() {
        MainActivity main = (MainActivity) main(false);
        // Opens the contact page through openFragment with 130 and goes Back at once, before the
        // map is placed; another fragment must then be shown, without a failure.
        main.openFragment("130", main.findViewById(R.id.toolbar));
        AppDriver.idle();
        assertSame(ContactUsFragment.class, shown(main).getClass());
        ClubPagesTest.back(main);
        assertFalse(shown(main) instanceof ContactUsFragment);
    }

    @Test
    public void aGuestIsAskedToRegisterForTheQuiz() {
        Activity main = main(false);
        entry(main, "Trivia");
        assertTrue(dialogTexts().contains("Registrate para participar de la trivia."));
        // The register button starts GuestActivity and finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_register).performClick();
        assertEquals(GuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aUserAnswersTheQuizOnce() {
        // quizPlayers is static, so it is cleared to begin with a user who has not played.
        Services.quizPlayers.clear();
        Activity main = main(true);
        entry(main, "Trivia");
        // Trivia only records the QuizActivity intent; the activity is then built from that intent
        // by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), started.getComponent().getClassName());
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, started).setup().get();
        settle();
        String shownTexts = AppDriver.texts(quiz.findViewById(R.id.main_layout));
        assertTrue(shownTexts.contains("¿De qué colores es la camiseta titular del club?"));
        assertTrue(shownTexts.contains("Negra"));

        // A wrong answer: "try again" loads the quiz again.
        int loads = downloads();
        quiz.findViewById(R.id.fourth).performClick();
        assertTrue(dialogTexts().contains("Respuesta incorrecta."));
        Dialog wrong = ShadowDialog.getLatestDialog();
        wrong.findViewById(R.id.try_again).performClick();
        settle();
        assertFalse(wrong.isShowing());
        assertEquals(loads + 1, downloads());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.main_layout).getVisibility());

        // The right answer is stored on the server; Close returns to the main screen.
        quiz.findViewById(R.id.second).performClick();
        settle();
        assertTrue(dialogTexts().contains("¡CORRECTO!"));
        // The right answer records player 1000 and the answer post appears among
        // StubServer.secure.
        assertTrue(Services.quizPlayers.contains("1000"));
        assertTrue(StubServer.secure.contains("POST quiz-service.example /esports/service/dim_quiz.php"));
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        // The next check says "already played".
        Robolectric.buildActivity(QuizActivity.class, started).setup();
        settle();
        assertTrue(dialogTexts().contains("Ya participaste de esta trivia."));
    }

    @Test
    public void quizErrorPaths() {
        Services.quizPlayers.clear();
        Activity main = main(true);
        // Offline the quiz is not started and the drawer's notice says so.
        ClubPagesTest.setOnline(false);
        ((MainActivity) main).openFragment("510", main.findViewById(R.id.toolbar));
        // Offline, openFragment with 510 starts no activity, and the bar shows the no-internet
        // text.
        AppDriver.idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(AppDriver.texts(main.findViewById(R.id.rlSplashScreenMessageNotification)).contains("Sin conexión a internet."));
        ClubPagesTest.setOnline(true);
        // Without its question file the quiz shows no question and no answer dialog.
        StubServer.hiddenPath = "/esports/content/special/dim/quiz.xml";
        try {
            // Dialogs shown so far are counted, so the quiz without its file may add none.
            int dialogs = ShadowDialog.getShownDialogs().size();
            QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
            settle();
            assertEquals(View.INVISIBLE, quiz.findViewById(R.id.main_layout).getVisibility());
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        } finally {
            StubServer.hiddenPath = null;
        }
        // Without an answer from the user check the quiz says so and stops loading.
        StubServer.hiddenPath = "/esports/service/dim_quiz.php";
        // With the answer service hidden, the check fails: a toast is shown and the progress bar
        // becomes invisible.
        try {
            QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
            settle();
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, quiz.findViewById(R.id.progressBar).getVisibility());
        } finally {
            StubServer.hiddenPath = null;
        }
    }

    private static int downloads() {
        int n = 0;
        // The shared request list is read under its own lock, since the app's threads may add
        // requests while it is iterated.
        synchronized (StubServer.requests) {
            for (String request : StubServer.requests) {
                n += request.endsWith("/special/dim/quiz.xml") ? 1 : 0;
            }
        }
        return n;
    }
}
