/*
 * Offers a session-type spinner and a supplier name field, and on the button click replaces itself
 * with the Chat screen.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class ChatStart extends AppCompatActivity {

    Button btnStartChating;
    Spinner spnChatType;
    EditText txtSupplierName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_start);

        spnChatType = (Spinner) findViewById(R.id.spnChatType);
        // Index 0 is a prompt rather than a session type.
        String []appTypes = {"Please select session type","Complaint","Inquiry"};
        ArrayAdapter<String> spnAppTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,appTypes);
        spnChatType.setAdapter(spnAppTypeAdapter);

        txtSupplierName= (EditText)findViewById(R.id.txtSupplierName);
        btnStartChating=(Button)findViewById(R.id.btnStartChating);

        btnStartChating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChatStart.this,Chat.class);
                // Finishing first means Back from Chat skips this screen; neither the spinner
                // choice nor the supplier name is passed to Chat.
                finish();
                startActivity(intent);
            }
        });
    }
}
