/*
 * Signs a beneficiary in by ID and birth date, either typed into the form or restored from shared
 * preferences saved by an earlier successful login. Both paths set the id and birthDate fields and
 * then call login(), which looks the beneficiary up through the DAL. On a match, login() saves the
 * ID and birth date as strings and replaces itself with Menu, passing the beneficiary as the "ben"
 * extra. Menu's logout clears these preferences, so the form is shown again.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.waleed.ml.dal.beneficiaryDAL;
import com.example.waleed.ml.entities.beneficiary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Login extends AppCompatActivity implements View.OnClickListener {

    /**
     * id and birthDate must both be set before login() runs, from preferences or from the form.
     */
    int id;
    Date birthDate=null;

    EditText   txtUserID, txtDay, txtMonth, txtYear;
    Button  btnLogin, btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Web service calls run on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        setContentView(R.layout.activity_login);
        txtUserID = (EditText) findViewById(R.id.txtUserID);
        txtDay = (EditText) findViewById(R.id.txtDay);
        txtMonth = (EditText) findViewById(R.id.txtMonth);
        txtYear = (EditText) findViewById(R.id.txtYear);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);

        // The same file and keys that login() writes and Menu's logout clears.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        String benID = prefs.getString("benID", null);
        String benBirthDate = prefs.getString("benBirthDate", null);

        // Both values must be saved for automatic sign-in; otherwise the form waits for input.
        if ((benID != null)&&(benBirthDate != null)) {

            id = Integer.parseInt(benID);

            try {
                // Uses the same pattern that login() writes; if parsing fails, birthDate stays
                // null and login() is still called.
                birthDate  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(benBirthDate);
            }
            catch (Exception ex){}

            // On success login() finishes this activity, so the user never sees the form.
            login();
        }

    }


    @Override
    public void onClick(View v) {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Acces-MS");
        dlgAlert.setPositiveButton("OK",null);
        dlgAlert.setCancelable(true);

        // Fields are checked in the order ID, day, month, year, and only the first empty one is
        // reported.
        if (txtUserID.getText().toString().trim().length() == 0) {
            dlgAlert.setMessage("Please enter your user ID");
            dlgAlert.create().show();
        }
        else
        {
            // The ID is parsed as soon as it is non-empty, before the date fields are checked.
            id = Integer.parseInt(txtUserID.getText().toString().trim());

            if (txtDay.getText().toString().trim().length() == 0) {
                dlgAlert.setMessage("Please enter your birth day");
                dlgAlert.create().show();
            }
            else if (txtMonth.getText().toString().trim().length() == 0) {
                dlgAlert.setMessage("Please enter your birth month");
                dlgAlert.create().show();
            }
            else if (txtYear.getText().toString().trim().length() == 0) {
                dlgAlert.setMessage("Please enter your birth year");
                dlgAlert.create().show();
            }
            else
            {
                int day = Integer.parseInt(txtDay.getText().toString().trim());
                int month = Integer.parseInt(txtMonth.getText().toString().trim());
                int year = Integer.parseInt(txtYear.getText().toString().trim());

                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, so a typed 3 becomes index 2, March, at midnight
                // in the default time zone; the default lenient Calendar rolls day 31 of month 2
                // into early March.
                c.set(year, month-1, day, 0, 0, 0);
                birthDate=c.getTime();

                login();
            }
        }

    }

    void login()
    {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Acces-MS");
        dlgAlert.setPositiveButton("OK",null);
        dlgAlert.setCancelable(true);

        // A null result covers both an unknown ID and birth date pair and a failed call, as the
        // message says.
        beneficiary ben = new beneficiaryDAL(this).getBenByBirthdateAndID(id, birthDate);

        if (ben == null)
        {
            dlgAlert.setMessage("Check your ID, Birth Date and Internet connection");
            dlgAlert.create().show();
        }
        else
        {
            SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
            editor.putString("benID", Integer.toString(ben.getId()));
            // Saves the birth date from the returned record, not the typed value, in the pattern
            // onCreate parses.
            editor.putString("benBirthDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(ben.getBirthdate()));
            // commit writes synchronously before the screen is left.
            editor.commit();

            Intent intent = new Intent(this, Menu.class);
            intent.putExtra("ben", ben);
            // Finishing means Back from Menu does not return to this screen.
            finish();
            startActivity(intent);
        }
    }
}
