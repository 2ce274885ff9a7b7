/*
 * Home screen for the beneficiary received in the "ben" extra, shown as a grid whose item
 * positions map to actions. Positions 0, 1, 2 and 4 open other screens and pass the same
 * beneficiary along. Position 5 logs out, and positions 3, 6 and 7 only show a toast.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.example.waleed.ml.entities.beneficiary;

public class Menu extends AppCompatActivity {

    beneficiary ben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // The extra must be present, since its name goes into the title straight away.
        ben=(beneficiary) getIntent().getSerializableExtra("ben");
        setTitle("ML,Welcome, " + ben.getBenName());

        GridView dgrMenu = (GridView) findViewById(R.id.dgrMenu);
        // The position numbers below follow the order of the grid's items.
        dgrMenu.setAdapter(new dgrMenuAdapter(this));

        dgrMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Separate ifs, but a click has a single position, so at most one branch runs.
                if (position == 0) {
                    Intent intent = new Intent(Menu.this, SupplierNetwork.class);
                    intent.putExtra("ben", ben);
                    startActivity(intent);
                }
                if (position == 1) {
                    Intent intent = new Intent(Menu.this, ApprovalRequest.class);
                    intent.putExtra("ben", ben);
                    startActivity(intent);
                }
                if (position == 2) {
                    Intent intent = new Intent(Menu.this, MyApprovals.class);
                    intent.putExtra("ben", ben);
                    startActivity(intent);
                }
                if (position == 3) {
                    Toast.makeText(Menu.this, "SMS",
                            Toast.LENGTH_SHORT).show();

                }
                if (position == 4) {
                    Intent intent = new Intent(Menu.this, MyQR.class);
                    intent.putExtra("ben", ben);
                    startActivity(intent);
                }
                if (position == 5) {

                    // Clearing removes the saved ID and birth date, so Login shows its form
                    // instead of signing in automatically.
                    SharedPreferences sharedPrefs= getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.clear();
                    editor.commit();

                    Intent intent = new Intent(Menu.this, Login.class);
                    // Finishing means Back from Login does not return to this menu.
                    finish();
                    startActivity(intent);

                }
                if (position == 6) {
                    Toast.makeText(Menu.this, "Relatives",
                            Toast.LENGTH_SHORT).show();
                }
                if (position == 7) {
                    Toast.makeText(Menu.this, "Reports",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
