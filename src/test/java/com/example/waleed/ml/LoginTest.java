/*
 * Logs in through the Login screen against the server from StandIn.start() and checks where each
 * attempt leads. A good login opens Menu with the beneficiary's name in the title and keeps the
 * login in shared preferences. A saved login goes straight to Menu. Each missing field, wrong
 * entry or unreachable server shows its own dialog message.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.content.SharedPreferences;

import com.example.waleed.ml.entities.beneficiary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    @Test
    public void loginOpensMenuAndIsSaved() {
        // Each row holds a user id, birth day, month and year, then the name the menu title must
        // show.
        String[][] bens = {{"1001", "12", "5", "1980", "Ahmed Hassan"}, {"1002", "3", "11", "1992", "Mona Adel"}};
        for (String[] b : bens) {
            Intent next = shadowOf(StandIn.login(b[0], b[1], b[2], b[3])).getNextStartedActivity();
            assertEquals(Menu.class.getName(), next.getComponent().getClassName());
            Menu menu = Robolectric.buildActivity(Menu.class, next).setup().get();
            assertEquals("ML,Welcome, " + b[4], menu.getTitle().toString());

            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", 0);
            assertEquals(b[0], prefs.getString("benID", null));
            // The birth date is kept as year-month-day with zero-padded month and day and a
            // midnight UTC time. For day 12, month 5, year 1980 that is "1980-05-12T00:00:00Z".
            assertEquals(b[3] + "-" + String.format("%02d-%02d", Integer.parseInt(b[2]), Integer.parseInt(b[1]))
                    + "T00:00:00Z", prefs.getString("benBirthDate", null));
        }
    }

    @Test
    public void savedLoginGoesStraightToMenu() {
        // Only StandIn.ben runs before Login opens, yet Login must forward at once to Menu with
        // beneficiary 1002.
        StandIn.ben("1002", "3", "11", "1992");

        Login again = Robolectric.buildActivity(Login.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Menu.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, ((beneficiary) next.getSerializableExtra("ben")).getId());
    }

    @Test
    public void wrongOrMissingDataShowsItsMessage() {
        // A wrong day and a wrong id get the same message as a network failure. Each null field
        // gets its own prompt.
        String[][] cases = {
                {"1001", "13", "5", "1980", "Check your ID, Birth Date and Internet connection"},
                {"1002", "12", "5", "1980", "Check your ID, Birth Date and Internet connection"},
                {null, "12", "5", "1980", "Please enter your user ID"},
                {"1001", null, "5", "1980", "Please enter your birth day"},
                {"1001", "12", null, "1980", "Please enter your birth month"},
                {"1001", "12", "5", null, "Please enter your birth year"}};
        for (String[] c : cases) {
            Login login = StandIn.login(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], StandIn.dialogMessage());
            // No failing case may start another screen.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void unreachableServerShowsMessage() {
        // Setting server to null keeps the @After method from stopping it a second time.
        server.stop();
        server = null;
        Login login = StandIn.login("1001", "12", "5", "1980");
        assertEquals("Check your ID, Birth Date and Internet connection", StandIn.dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
