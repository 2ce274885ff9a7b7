/*
 * Shows a QR code for the beneficiary passed in the "ben" extra. ZXing encodes that beneficiary's
 * benCode into a 400 by 400 bit matrix, and the matrix is copied pixel by pixel into a bitmap for
 * the image view. An encoding failure is only printed, and the image view stays empty.
 */
package com.example.waleed.ml;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.example.waleed.ml.entities.beneficiary;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The beneficiary's card: a QR code of the beneficiary's code.
 */
public class MyQR extends AppCompatActivity {

    beneficiary ben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr);
        setTitle("My QR");

        // The encode call below reads ben directly, so the intent must carry a serialized
        // beneficiary under "ben".
        ben = (beneficiary) getIntent().getSerializableExtra("ben");

        ImageView imgQR = (ImageView) findViewById(R.id.imgQR);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(ben.getBenCode(), BarcodeFormat.QR_CODE, 400, 400);
            // Pixels are laid out row by row: module (x, y) goes to index y * width + x, the order
            // createBitmap expects when the stride equals the width. For example, x 5 and y 2 in a
            // 400-wide matrix land at index 805.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++)
                for (int x = 0; x < matrix.getWidth(); x++)
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            Bitmap bmp = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            imgQR.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
