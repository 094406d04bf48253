/*
 * Home screen after login. It shows the member name from Global.Nama_Member and sends card taps to
 * the QR code and member detail screens, to a barcode scan for price checks, and to contact links.
 * A scanned code is stored in the static Barang.Kode before Barang starts, because Barang reads it
 * on creation, and results the scanner did not produce pass to super.
 */
package com.elratix.www.agamart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class MainActivity extends AppCompatActivity {
    CardView CekHarga;
    CardView Detail;
    ExtendedFloatingActionButton fabFB;
    ExtendedFloatingActionButton fabWA;
    CardView FeedBack;
    ProgressBar PBar;
    CardView QR;
    TextView Username;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means the scanner did not produce it, for example the request code 1 used
        // when starting Barang. Null contents mean the user cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "Scan Dibatalkan", Toast.LENGTH_LONG).show();
            } else {
                Barang.Kode = result.getContents();
                startActivityForResult(new Intent(this, Barang.class), 1);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.PBar = findViewById(R.id.PBar);
        this.PBar.setVisibility(View.GONE);
        this.Username = findViewById(R.id.UserName);
        this.QR = findViewById(R.id.QR);
        this.Detail = findViewById(R.id.Detail);
        this.CekHarga = findViewById(R.id.CekHarga);
        this.FeedBack = findViewById(R.id.FeedBack);
        this.fabWA = findViewById(R.id.fabWA);
        this.fabFB = findViewById(R.id.fabFB);
        // The name comes from Login's DoLogin and is set once here; nothing in this activity
        // refreshes it later.
        this.Username.setText(Global.Nama_Member);
        this.QR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens QRCode with no data in the Intent.
                MainActivity.this.startActivity(new Intent(MainActivity.this, QRCode.class));
            }
        });
        this.Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Member with no extras in the Intent.
                MainActivity.this.startActivity(new Intent(MainActivity.this, Member.class));
            }
        });
        this.CekHarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The scan result comes back through onActivityResult above, not through this
                    // listener.
                    new IntentIntegrator(MainActivity.this).initiateScan();
                } catch (Exception e) {
                    // If the scan fails to start, the exception text is shown in a toast instead
                    // of the screen crashing.
                    Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.FeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.fabWA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Builds a web chat link from the number in Global.WA and lets the system choose a
                // handler.
                i.setData(Uri.parse("https://wa.me/" + Global.WA));
                MainActivity.this.startActivity(i);
            }
        });
        this.fabFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the app-scheme page URI first, and when no installed app handles it,
                    // ActivityNotFoundException triggers the https version of the same page.
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001")));
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Example-Shop-100000000000001/")));
                }
            }
        });
    }
}
