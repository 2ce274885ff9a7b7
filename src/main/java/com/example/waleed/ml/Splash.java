/*
 * Entry screen that first compares today against a fixed cutoff date; once past it, it waits five
 * seconds and hands over to AppUpdate with code "2". Otherwise it shows a full-screen image, and
 * after three seconds or on a tap startMenu asks the web service for the current app version. It
 * then routes to AppUpdate with "1" when no version could be read, to AppUpdate with "2" when the
 * bundled version is lower, and to Login otherwise.
 */
package com.example.waleed.ml;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Splash extends Activity implements View.OnClickListener {

    /**
     * Kept so a tap can cancel the pending task and the next screen is not started twice.
     */
    Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setTitle("Access - MS");

        // After this date the app only shows the update screen
        Date strDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        try {
            // If parsing fails, strDate stays null.
            strDate = sdf.parse("20/Sep/2017");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (new Date().after(strDate)) {
            Toast.makeText(this, "Inconvenience circumstances", Toast.LENGTH_SHORT).show();

            try {
                // Pauses for 5000 ms before switching to the update screen.
                Thread.sleep(5000);
            } catch (Exception e) {
            }
            Intent intent = new Intent(this, AppUpdate.class);
            intent.putExtra("appVerRes", "2");
            finish();
            startActivity(intent);
        }
            else {

            setContentView(R.layout.activity_splash);

            ImageView iv = (ImageView) findViewById(R.id.imageView1);
            iv.setScaleType(ScaleType.FIT_XY);

            iv.setOnClickListener(this);

            final TimerTask ts = new TimerTask() {
                public void run() {
                    startMenu();
                }
            };
            (timer = new Timer()).schedule(ts, 3000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Returns true without inflating anything, so no options menu items appear.
        return true;
    }

    @Override
    public void onClick(View view)
    {
        // Cancelling first keeps the scheduled task from calling startMenu a second time.
        timer.cancel();
        startMenu();
    }

    private void startMenu()
    {
        // The bundled version comes from a string resource and must parse as an int.
        int appVersion = Integer.parseInt(getResources().getString(R.string.appVersion));

        // getCurrentAppVersion returns -1 on any failure, so this branch covers both failure and a
        // server value of 0 or less.
        if (getCurrentAppVersion() < 1)
        {
            Intent intent = new Intent(this, AppUpdate.class);
            intent.putExtra("appVerRes", "1");
            finish();
            startActivity(intent);
        }
        else
        {
            // With bundled 3 and server 4 the update screen opens; with bundled 4 and server 4 or
            // 3, Login opens. Each getCurrentAppVersion call makes its own web service request, so
            // the two reads here can differ.
            if (appVersion < getCurrentAppVersion())
            {
                Intent intent = new Intent(this, AppUpdate.class);
                intent.putExtra("appVerRes", "2");
                finish();
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(this, Login.class);
                finish();
                startActivity(intent);
            }
        }
    }

    int getCurrentAppVersion()
    {
        // Stays -1 unless every step below succeeds.
        int currentVersion = -1;

        try
        {
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server = getResources().getString(R.string.server_name);
            // No parameters are sent for this method.
            String xmlRes = wsm.getXmlResponse("http://tempuri.org/",
                    "getAndroidAppVersion",
                    "http://tempuri.org/getAndroidAppVersion",
                    server + "/approval/approval.asmx",
                    null);

            Document doc = xp.getDomElement(xmlRes);

            // Takes the first response element and reads its getAndroidAppVersionResult child
            // through xp.getValue.
            Element addSymsEle = (Element)doc.getElementsByTagName("getAndroidAppVersionResponse").item(0);
            String currentAppVer = xp.getValue(addSymsEle, "getAndroidAppVersionResult");

            currentVersion = Integer.parseInt(currentAppVer);
        }
        catch (Exception ex) {}

        return currentVersion;
    }
}
