/*
 * Shows the member code held in Global.Kode_Member as a barcode image. The image size comes from
 * the shorter side of the display.
 */
package com.elratix.www.agamart;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;

public class QRCode extends AppCompatActivity {
    String Kode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode);
        setTitle("QR Code");

        Kode=Global.Kode_Member;

        // Generate the member code image
        String inputValue = Kode;
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        // Fills the point with the display size in pixels, which then sets the image dimension.
        display.getSize(point);

        int width = point.x;
        int height = point.y;
        int smallerDimension = width < height ? width : height;
        // Multiplies before dividing so integer truncation happens only once. For a 1080x2340
        // screen the code takes 1080 and computes 1080*3/4 = 810.
        smallerDimension = smallerDimension * 3 / 4;

        // Both encoders get the same text and dimension and differ only in the format name passed
        // in.
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(inputValue, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);
        QRCodeEncoder Barencoder = new QRCodeEncoder(inputValue, null, "TEXT_TYPE", BarcodeFormat.CODE_128.toString(), smallerDimension);
        try
        {
            // Only the CODE_128 bitmap is shown. Any exception leaves the image view unset and is shown in a toast.
            Bitmap bitmap = Barencoder.encodeAsBitmap();
            ImageView imageViewQrCode = findViewById(R.id.QRCode);
            imageViewQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
