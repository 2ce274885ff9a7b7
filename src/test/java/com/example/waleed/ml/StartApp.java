/*
 * Drives the app under Robolectric from launch to the screen that finally shows, then prints what
 * that screen displays. Splash is built from a launcher intent, and each activity it starts is
 * built in turn until one starts nothing. Every non-empty text in that screen's view tree is then
 * printed.
 */
package com.example.waleed.ml;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches Splash in Robolectric as the launcher does, follows the screens it
 * starts and prints the one that shows. Not a test: surefire doesn't pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Runs the one test through JUnitCore so the class can start as a plain program; the exit code
     * is 0 only when the test passed.
     */
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Splash.class);
        Activity screen = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Each step takes the intent the current screen queued, loads its component class and
        // builds it with that same intent, so the extras carry over to it.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; )
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", title: " + screen.getTitle());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first, children in index order.
     */
    static void print(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
