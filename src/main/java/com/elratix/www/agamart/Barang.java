/*
 * Looks up one item by code and shows its name, unit and formatted price. The code comes in
 * through the static Kode, which the caller sets before launch, or from a barcode scan started
 * here, and either way it lands in txtKode. Each GetData task reads txtKode when it is built,
 * fetches from Global.WebURL off the UI thread, and then fills the text fields on success or shows
 * a toast on failure.
 */
package com.elratix.www.agamart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Barang extends AppCompatActivity {
    /**
     * MainActivity and Login set this just before they start this activity, and onCreate copies it
     * into txtKode.
     */
    public static String Kode;
    CardView Find;
    ProgressBar PBar;
    CardView Scan;
    /**
     * Formats with the device's default locale, so the grouping separators follow that locale.
     */
    NumberFormat f = NumberFormat.getInstance();
    EditText txtHarga;
    EditText txtKode;
    EditText txtNama;
    EditText txtSatuan;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for results the scanner did not produce, and those go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "Scan Dibatalkan", Toast.LENGTH_LONG).show();
            } else {
                this.txtKode.setText(result.getContents());
                // The task is created after setText so that its Kode field picks up the scanned
                // code.
                new GetData().execute("");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barang);
        setTitle("Cek Harga");
        this.PBar = findViewById(R.id.PBar);
        this.PBar.setVisibility(View.GONE);
        this.Scan = findViewById(R.id.Scan);
        this.Find = findViewById(R.id.Find);
        this.txtKode = findViewById(R.id.txtKode);
        this.txtNama = findViewById(R.id.txtNama);
        this.txtSatuan = findViewById(R.id.txtSatuan);
        this.txtHarga = findViewById(R.id.txtHarga);
        this.txtKode.setText(Kode);
        // Runs the lookup at once for the code passed in through Kode.
        new GetData().execute("");
        this.Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    new IntentIntegrator(Barang.this).initiateScan();
                } catch (Exception e) {
                    Toast.makeText(Barang.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.Find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GetData().execute("");
            }
        });
    }

    private class GetData extends AsyncTask<String, String, String> {
        String Harga;
        Boolean isSuccess = false;
        /**
         * Captured on the UI thread when the task is built, not when it runs, so later edits to
         * txtKode do not affect a task already created.
         */
        String Kode = Barang.this.txtKode.getText().toString();
        String Nama;
        String Satuan;
        String message = "";
        String z = "";

        private GetData() {
        }

        @Override
        protected void onPreExecute() {
            Barang.this.PBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String r) {
            Barang.this.PBar.setVisibility(View.GONE);
            if (!this.isSuccess) {
                Toast.makeText(Barang.this, this.message, Toast.LENGTH_SHORT).show();
                return;
            }
            Barang.this.txtNama.setText(this.Nama);
            Barang.this.txtSatuan.setText(this.Satuan);
            Barang.this.txtHarga.setText(this.Harga);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The code is URL-encoded as UTF-8 so spaces and symbols survive the query string,
                // and the response is read as one JSON object.
                JSONObject json = Global.JArrayToJObject(Global.WebURL + "/barang/GetId?kode=" + URLEncoder.encode(this.Kode, "UTF-8"));
                this.Nama = json.getString("Nama");
                this.Satuan = "Satuan : " + json.getString("Satuan");
                // For example, a Harga of 15000 becomes "Harga : 15,000" under a US locale.
                this.Harga = "Harga : " + Barang.this.f.format(json.getDouble("Harga"));
                // Set last, so a missing key or a network failure above leaves it false and
                // onPostExecute shows message instead of filling the fields.
                this.isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
                this.isSuccess = false;
                this.message = "Read Error ";
                Log.e("IOException", e.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                this.isSuccess = false;
                this.message = "Read Error ";
                Log.e("JSONException", e.toString());
            }
            return this.message;
        }
    }
}
