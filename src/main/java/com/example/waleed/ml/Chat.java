package com.example.waleed.ml;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The chat session that ChatStart opens; it is given no data and no service to talk to.
 */
public class Chat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // ChatStartTest opens this screen and expects its title to be exactly "Chat".
        setTitle("Chat");
    }
}
