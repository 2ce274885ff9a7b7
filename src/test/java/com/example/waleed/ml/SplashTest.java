/*
 * Checks that Splash opens AppUpdate with appVerRes "2", and that AppUpdate then shows the message
 * for a version that is no longer supported.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void expiredVersionLandsOnUpdateScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppUpdate.class.getName(), next.getComponent().getClassName());
        // "2" selects the unsupported-version text; any other value, such as "1", would show the
        // connection message instead.
        assertEquals("2", next.getStringExtra("appVerRes"));
        AppUpdate update = Robolectric.buildActivity(AppUpdate.class, next).setup().get();
        assertEquals("This version is no longer supported, please update the app",
                ((TextView) update.findViewById(R.id.lblUpdateMessage)).getText().toString());
    }
}
