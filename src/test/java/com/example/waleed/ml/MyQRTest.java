/*
 * Round-trips beneficiary codes through MyQR. For each code, the test opens the screen with a
 * beneficiary holding only that code, reads the bitmap back out of the image view, and decodes it
 * with ZXing's QR reader. The decoded text must equal the code.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.waleed.ml.entities.beneficiary;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyQRTest {

    @Test
    public void qrCodeDecodesToBeneficiaryCode() throws Exception {
        for (String code : new String[]{"ML-1001-7", "ML-2001-9"}) {
            beneficiary ben = new beneficiary();
            ben.setBenCode(code);
            MyQR screen = Robolectric.buildActivity(MyQR.class, new Intent().putExtra("ben", ben)).setup().get();

            Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgQR)).getDrawable()).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            // Reading with a stride equal to the width fills the array row by row, the layout
            // RGBLuminanceSource takes.
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            // HybridBinarizer turns the pixel brightness back into black and white modules for the
            // reader.
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
            assertEquals(code, new QRCodeReader().decode(image).getText());
        }
    }
}
