package com.example.waleed.ml;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Tells the user why the app can't go on: appVerRes "1" when the current version could not be
 * read, "2" when this version must be updated.
 */
public class AppUpdate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        setTitle("Access - MS");

        TextView lblUpdateMessage = (TextView) findViewById(R.id.lblUpdateMessage);
        // Any value but "1", a missing extra included, gets the update message. So only "1" marks
        // a version check that failed.
        if ("1".equals(getIntent().getStringExtra("appVerRes")))
            lblUpdateMessage.setText("Couldn't check the app version, please check your Internet connection and try again later");
        else
            lblUpdateMessage.setText("This version is no longer supported, please update the app");
    }
}
