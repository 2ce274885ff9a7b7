/*
 * Lets a beneficiary compose an approval request from a free-text description, a type picked in a
 * spinner and, optionally, photos taken with the camera app into a shared pictures folder.
 * onCreate empties that folder and then lists it, so the grid starts empty. Each Add click creates
 * a numbered file and asks the camera to write into it, and onResume rebuilds the path list and
 * grid when the user comes back. Send validates the input, builds the parameters for a SOAP call
 * that carry only the first photo, downsampled and base64-encoded, then reads the reply text and
 * closes the screen three seconds after any reply.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.example.waleed.ml.entities.beneficiary;

import org.w3c.dom.Document;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ApprovalRequest extends AppCompatActivity {

    EditText txtApprovalDetails;
    beneficiary ben;
    Button btnAddImg,btnSend;
    Spinner spnAppType;
    /**
     * Holds the last directory listing and is overwritten by both getFromSdcard and delFromSdcard.
     */
    File[] listFile;
    GridView dgrImg;
    /**
     * Absolute paths of the non-empty files in the photo folder; onResume replaces it with a fresh
     * list before listing again.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Request code for the camera; there is no onActivityResult here, and new photos are picked up
     * when onResume reads the folder again.
     */
    int TAKE_PHOTO_CODE = 0;
    /**
     * Static, so numbering carries over between instances in the same process even though onCreate
     * empties the folder; after 1.jpg and 2.jpg, the next screen's first photo is 3.jpg.
     */
    public static int count=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_request);

        //Folder for the captured photos
        final String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/picFolder/";

        File newdir = new File(dir);
        // Creates the folder and any missing parents; a false return when it already exists is
        // ignored.
        newdir.mkdirs();


        // The beneficiary passed by Menu; its id is sent as benID.
        ben=(beneficiary) getIntent().getSerializableExtra("ben");


        // Deleting before listing keeps an earlier request's photos from being attached; in the
        // reverse order, imagePaths would list files that no longer exist.
        delFromSdcard();
        getFromSdcard();

        txtApprovalDetails = (EditText)findViewById(R.id.txtApprovalDetails);
        dgrImg =(GridView)findViewById(R.id.dgrImg);
        // The adapter keeps this list; onResume swaps in both a new list and a new adapter.
        dgrImg.setAdapter(new dgrImgAdapter(this, imagePaths));

        btnAddImg =(Button) findViewById(R.id.btnAddImg);
        btnAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before the name is built, so the first photo in a process is 1.jpg.
                count++;
                //Creating the image file

                String file = dir+count+".jpg";
                File newfile = new File(file);
                try {
                    // The empty file is created in advance; if the capture is cancelled it stays
                    // zero bytes and getFromSdcard skips it.
                    newfile.createNewFile();
                }
                catch (IOException e)
                {}

                Uri outputFileUri = Uri.fromFile(newfile);

                //Defining the Intent to take Photo
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to this path instead of
                // returning a thumbnail.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

                //Defining Intent for result
                startActivityForResult(cameraIntent, TAKE_PHOTO_CODE);
            }
        });

        spnAppType = (Spinner) findViewById(R.id.spnAppType);
        // Index 0 is a prompt, so a valid choice is 1 or 2, and that index is sent as appType.
        String[] appTypes = {"Please select approval type", "Medication", "Other"};
        ArrayAdapter<String> spnAppTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, appTypes);
        spnAppType.setAdapter(spnAppTypeAdapter);


        btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ApprovalRequest.this);
                dlgAlert.setTitle("MediLight");
                dlgAlert.setPositiveButton("OK", null);
                dlgAlert.setCancelable(false);
                // Disabled to block a second tap; each validation failure and the exception path
                // enable it again, while a server reply leaves it off because the screen then
                // closes.
                btnSend.setEnabled(false);

                int spnAppTypeIndex = spnAppType.getSelectedItemPosition();

                // Trimming makes whitespace-only text count as empty, but the untrimmed text is
                // what gets sent.
                if (txtApprovalDetails.getText().toString().trim().length() == 0) {
                    dlgAlert.setMessage("Please enter approval details");
                    dlgAlert.create().show();
                    btnSend.setEnabled(true);

                } else if (spnAppTypeIndex <= 0) {
                    dlgAlert.setMessage("Please select approval type");
                    dlgAlert.create().show();
                    btnSend.setEnabled(true);

                }
                else {

                    try {

                        xmlParser xp = new xmlParser();
                        webServiceManagement wsm = new webServiceManagement();
                        String server = getResources().getString(R.string.server_name);


                        param[] pms;

                        // With photos there are four parameters in the order benID, description,
                        // imgString, appType; without them there are three and no imgString.
                        if (imagePaths.size() > 0) {
                            pms = new param[4];

                            pms[0] = new param("benID", Integer.toString(ben.getId()));
                            pms[1] = new param("description", txtApprovalDetails.getText().toString());

                            String path1;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes at one eighth of the width and height, so 4000x3000 becomes
                            // 500x375, a sixty-fourth of the pixels.
                            options.inSampleSize = 8;

                            // Only the first path is sent, although every photo appears in the
                            // grid; File.listFiles guarantees no order, so first means first in
                            // the listing.
                            path1 = imagePaths.get(0);
                            Bitmap bm = BitmapFactory.decodeFile(path1, options);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // JPEG quality 10 out of 100 keeps the encoded string small.
                            bm.compress(Bitmap.CompressFormat.JPEG, 10, baos);

                            // Base64.DEFAULT inserts line breaks into the output.
                            String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                            pms[2] = new param("imgString", encodedImage);
                            pms[3] = new param("appType", Integer.toString(spnAppTypeIndex));

                        } else {
                            pms = new param[3];

                            pms[0] = new param("benID", Integer.toString(ben.getId()));
                            pms[1] = new param("description", txtApprovalDetails.getText().toString());
                            pms[2] = new param("appType", Integer.toString(spnAppTypeIndex));
                        }

                        // Arguments are the namespace, method name, SOAP action and endpoint URL,
                        // built from the server_name resource.
                        String xmlRes = wsm.getXmlResponse("http://tempuri.org/",
                                "addBenApprovalRequest",
                                "http://tempuri.org/addBenApprovalRequest",
                                server + "/approval/approval.asmx",
                                pms);

                        Document doc = xp.getDomElement(xmlRes);

                        // Reads the text of the first child of the first response element; only
                        // the exact text "succeeded" counts as success, and if the element is
                        // missing the exception path below reports it.
                        String res = doc.getElementsByTagName("addBenApprovalRequestResponse")
                                .item(0).getFirstChild().getTextContent();

                        if (res.equals("succeeded")) {
                            dlgAlert.setMessage("Approval sent successfully !!!");
                            dlgAlert.create().show();
                        } else {
                            dlgAlert.setMessage("Couldn't send approval !!!");
                            dlgAlert.create().show();
                        }

                        // Closes the screen 3000 ms after the dialog, for both success and failure
                        // replies.
                        final TimerTask ts = new TimerTask() {
                            public void run() {
                                finish();
                            }
                        };
                        (new Timer()).schedule(ts, 3000);

                    }
                    catch (Exception ex) {
                        // Any failure while decoding, calling or parsing shows its message and
                        // turns Send back on so the user can retry.
                        dlgAlert.setMessage(ex.getMessage());
                        dlgAlert.create().show();
                        btnSend.setEnabled(true);
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        // A fresh list stops the new listing from adding paths already collected, and the new
        // adapter is needed because the old one holds the old list.
        imagePaths = new ArrayList<String>();
        getFromSdcard();
        dgrImg.setAdapter(new dgrImgAdapter(this, imagePaths));

    }

    public void getFromSdcard()
    {
        // Addresses the photo folder from the root of external storage.
        File file= new File(android.os.Environment.getExternalStorageDirectory(),"Pictures/picFolder");

        // If the folder is missing, imagePaths is left unchanged.
        if (file.isDirectory())
        {
            listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++)
            {
                // A cancelled capture leaves its file empty
                if (listFile[i].length() > 0)
                    imagePaths.add(listFile[i].getAbsolutePath());

            }
        }
    }

    public void delFromSdcard()
    {
        File file= new File(android.os.Environment.getExternalStorageDirectory(),"Pictures/picFolder");

        if (file.isDirectory())
        {
            listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++)
            {
                // Removes only the files, not the folder; delete results are ignored.
                listFile[i].delete();

            }
        }
    }
}
