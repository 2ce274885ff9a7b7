/*
 * Logs in as one beneficiary, opens Menu from the intent Login starts, and checks its eight-item
 * grid. The tests cover labels and icons, which items open a screen carrying the same beneficiary,
 * and which only show a toast. They also check that signing out empties the saved preferences,
 * returns to Login and finishes Menu.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.waleed.ml.entities.beneficiary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    StandInServer server;
    Menu menu;
    GridView grid;

    @Before
    public void openMenu() throws Exception {
        server = StandIn.start();
        Intent next = shadowOf(StandIn.login("2001", "30", "1", "1975")).getNextStartedActivity();
        menu = Robolectric.buildActivity(Menu.class, next).setup().get();
        grid = (GridView) menu.findViewById(R.id.dgrMenu);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void click(int position) {
        // Builds a fresh item view for the position and clicks it with that position and an id of
        // 0.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    @Test
    public void eightItemsWithIconAndLabel() {
        String[] labels = {"Provider Network", "Approval Request", "Approvals", "SMS", "My QR", "Sign Out",
                "My Relatives", "Reports"};
        ListAdapter adapter = grid.getAdapter();
        assertEquals(8, adapter.getCount());
        for (int i = 0; i < labels.length; i++) {
            View item = adapter.getView(i, null, grid);
            assertEquals(labels[i], ((TextView) item.findViewById(R.id.lblIconTitle)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.imgIcon)).getDrawable());
        }
    }

    @Test
    public void itemsOpenTheirScreensOrNotices() {
        // Positions 0, 1, 2 and 4 open screens. Positions 3, 6 and 7 only show a toast with a
        // short label.
        int[] opening = {0, 1, 2, 4};
        Class<?>[] screens = {SupplierNetwork.class, ApprovalRequest.class, MyApprovals.class, MyQR.class};
        for (int i = 0; i < opening.length; i++) {
            click(opening[i]);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each opened screen gets the beneficiary with id 2001, the one who logged in, as a
            // serialized extra.
            assertEquals(2001, ((beneficiary) next.getSerializableExtra("ben")).getId());
        }
        int[] noticing = {3, 6, 7};
        String[] notices = {"SMS", "Relatives", "Reports"};
        for (int i = 0; i < noticing.length; i++) {
            click(noticing[i]);
            assertEquals(notices[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void signOutClearsSavedLogin() {
        click(5);
        // Sign out, at position 5, must leave no saved preference at all, not just the login id.
        // It must then start Login and finish Menu.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", 0).getAll().isEmpty());
        assertEquals(Login.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
