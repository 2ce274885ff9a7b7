/*
 * Drives the ApprovalRequest screen under Robolectric against the server from StandIn.start(). The
 * tests cover form checks, sending with and without a camera photo, listing requests in
 * MyApprovals, and sending again after the server stops. Each test gets a fresh temporary folder
 * as external storage and a beneficiary from StandIn.ben, and the server is stopped afterwards. A
 * photo is a JPEG written into the file that the camera intent names.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.waleed.ml.entities.beneficiary;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubs.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApprovalRequestTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    StandInServer server;
    beneficiary ben;

    @Before
    public void logIn() throws Exception {
        // A device's external storage holds its public Pictures folder; Robolectric's two differ
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // Both roots point to the same folder, so the Pictures path the screen builds lies inside
        // the temporary folder and is removed with it.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.getRoot().toPath());
        server = StandIn.start();
        // The returned beneficiary is passed to every screen opened here as the "ben" extra.
        ben = StandIn.ben("1002", "3", "11", "1992");
    }

    @After
    public void stopServer() {
        // One test stops the server itself and sets this field to null, so the server is never
        // stopped twice.
        if (server != null)
            server.stop();
    }

    ActivityController<ApprovalRequest> open() {
        // setup() runs create, start and resume, so the views are ready to click.
        return Robolectric.buildActivity(ApprovalRequest.class, new Intent().putExtra("ben", ben)).setup();
    }

    /**
     * Fills in the details, picks a spinner position and clicks send. Position 0 is the prompt
     * entry, and 1 and 2 are the two types.
     */
    static void send(ApprovalRequest screen, String details, int type) {
        ((EditText) screen.findViewById(R.id.txtApprovalDetails)).setText(details);
        ((Spinner) screen.findViewById(R.id.spnAppType)).setSelection(type);
        screen.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void missingDetailsOrTypeShowsMessage() {
        ApprovalRequest screen = open().get();
        Spinner types = (Spinner) screen.findViewById(R.id.spnAppType);
        assertEquals(Arrays.asList("Please select approval type", "Medication", "Other"),
                Arrays.asList(types.getItemAtPosition(0), types.getItemAtPosition(1), types.getItemAtPosition(2)));
        // A single space counts as missing details. Each failed check shows its own dialog and
        // sends nothing, which the empty request list confirms.
        send(screen, " ", 1);
        assertEquals("Please enter approval details", StandIn.dialogMessage());
        send(screen, "Knee MRI", 0);
        assertEquals("Please select approval type", StandIn.dialogMessage());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void requestsWithAndWithoutPhotoAreSentAndListed() throws Exception {
        // The & and angle brackets check that this text reaches the server and comes back
        // unchanged in the list below.
        send(open().get(), "Insulin & syringes <monthly>", 1);
        assertEquals("Approval sent successfully !!!", StandIn.dialogMessage());

        ActivityController<ApprovalRequest> controller = open();
        ApprovalRequest screen = controller.get();
        screen.findViewById(R.id.btnAddImg).performClick();
        // The screen starts the camera for a result, and the file named in EXTRA_OUTPUT, under
        // Pictures/picFolder, is where the photo must appear.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "picFolder").getPath(), photo.getParent());
        // Writes a 64 by 48 JPEG to that file, as the camera would, before the screen comes back
        // to the front.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The screen picks up the new photo on pause and resume; the grid count is checked only
        // after this step.
        controller.pause().resume();

        GridView grid = (GridView) screen.findViewById(R.id.dgrImg);
        assertEquals(1, grid.getAdapter().getCount());
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());
        send(screen, "Knee MRI", 2);
        assertEquals("Approval sent successfully !!!", StandIn.dialogMessage());

        // The first request had no photo, so its image is an empty string. The second carries
        // Base64 JPEG bytes, which start with FF D8.
        assertEquals("", server.requests.get(0).image);
        byte[] jpeg = Base64.decode(server.requests.get(1).image, Base64.DEFAULT);
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        // A width of 8 means the 64-pixel-wide photo was sent at one eighth of each side.
        assertEquals(8, ImageIO.read(new ByteArrayInputStream(jpeg)).getWidth());
        // Spinner position 2 is sent as the text "2".
        assertEquals("2", server.requests.get(1).appType);

        MyApprovals approvals = Robolectric.buildActivity(MyApprovals.class, new Intent().putExtra("ben", ben)).setup().get();
        ListView list = (ListView) approvals.findViewById(R.id.requestList);
        // Newest first: the request sent second is listed first.
        String[] descriptions = {"Knee MRI", "Insulin & syringes <monthly>"};
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < descriptions.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(descriptions[i], ((TextView) row.findViewById(R.id.lblDescriptionVal)).getText().toString());
            assertEquals("Pending", ((TextView) row.findViewById(R.id.lblStatusVal)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.lblRequestDateVal)).getText().toString()
                    .matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));
            row.findViewById(R.id.btnPDF).performClick();
            Intent viewer = shadowOf(approvals).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            // Row i opens PDF number (2 - i), so the newer row opens 2.pdf and the older row opens
            // 1.pdf.
            assertTrue(viewer.getData().toString().endsWith("/benAppPdf/" + (2 - i) + ".pdf"));
        }
    }

    @Test
    public void cancelledPhotoIsLeftOutAndFailedSendCanBeRetried() {
        ActivityController<ApprovalRequest> controller = open();
        ApprovalRequest screen = controller.get();
        screen.findViewById(R.id.btnAddImg).performClick();
        // The camera is cancelled: it writes nothing to the file
        controller.pause().resume();
        // With no file written, the grid stays empty and the request goes out with an empty image.
        assertEquals(0, ((GridView) screen.findViewById(R.id.dgrImg)).getAdapter().getCount());
        send(screen, "Knee MRI", 1);
        assertEquals("Approval sent successfully !!!", StandIn.dialogMessage());
        assertEquals("", server.requests.get(0).image);

        // After the server stops, sending fails, and the send button must be enabled again so the
        // user can retry.
        server.stop();
        server = null;
        ApprovalRequest offline = open().get();
        send(offline, "Knee MRI", 1);
        assertTrue(offline.findViewById(R.id.btnSend).isEnabled());
    }
}
