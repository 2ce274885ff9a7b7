package com.example.waleed.ml;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.waleed.ml.entities.beneficiary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URI;

import stubs.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stand-in server on the port of server_name, and logging in.
 */
class StandIn {

    static StandInServer start() throws IOException {
        // server_name must name its port explicitly, because URI.getPort gives -1 when the URI has
        // none, and no server can listen on -1.
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_name);
        // This path is resolved against the working folder, so the tests have to run from the
        // project folder.
        return StandInServer.start(URI.create(server).getPort(), "stubs/standin-data.txt");
    }

    /** Fills Login's fields (null leaves one empty) and presses Login; returns the screen. */
    static Login login(String id, String day, String month, String year) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        String[] values = {id, day, month, year};
        int[] fields = {R.id.txtUserID, R.id.txtDay, R.id.txtMonth, R.id.txtYear};
        // A null value leaves that field with whatever text the layout gave it.
        for (int i = 0; i < fields.length; i++)
            if (values[i] != null)
                ((EditText) login.findViewById(fields[i])).setText(values[i]);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** The beneficiary that a login with these data hands to Menu. */
    static beneficiary ben(String id, String day, String month, String year) {
        // This works only for data that log in. When no screen is started, the intent is null and
        // the next line throws.
        Intent menu = shadowOf(login(id, day, month, year)).getNextStartedActivity();
        return (beneficiary) menu.getSerializableExtra("ben");
    }

    static String dialogMessage() {
        // This is null when no dialog has been shown, and the line below then throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
