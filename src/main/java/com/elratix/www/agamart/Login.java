/*
 * Signs a member in by code or phone number, and also offers registration, price-check scanning
 * and contact links. A saved code with Remember on triggers an automatic login in onCreate.
 * DoLogin looks the member up at Global.WebURL, stores the returned details in the default
 * SharedPreferences and in Global, then opens MainActivity and closes this screen. Scan results
 * reach Barang through the static Barang.Kode.
 */
package com.elratix.www.agamart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {
    CardView CekHarga;
    ExtendedFloatingActionButton fabFB;
    ExtendedFloatingActionButton fabWA;
    Button btnLogin;
    Button btnRegister;
    CheckBox chkRemember;
    ProgressBar PBar;
    SQL_Conn SQL_Conn;
    EditText txtKode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results the scanner did not produce, such as the
        // request code 1 used to start Barang, and those go to super. Null contents mean the scan
        // was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "Scan Dibatalkan", Toast.LENGTH_LONG).show();
            } else {
                // Must be set before startActivityForResult, because Barang reads it in onCreate.
                Barang.Kode = result.getContents();
                startActivityForResult(new Intent(this, Barang.class), 1);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs after onCreate, so it reloads the same saved values each time the
        // screen comes back to the front and overwrites any unsaved typing.
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Remember defaults to true when nothing has been saved yet.
        this.chkRemember.setChecked(prefs.getBoolean("Remember", true));
        this.txtKode.setText(prefs.getString("Email", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        setTitle("Login");
        this.PBar = findViewById(R.id.PBar);
        this.PBar.setVisibility(View.GONE);
        this.chkRemember = findViewById(R.id.chkRemember);
        this.btnLogin = findViewById(R.id.btnLogin);
        this.btnRegister = findViewById(R.id.btnRegister);
        this.txtKode = findViewById(R.id.txtKode);
        this.fabWA = findViewById(R.id.fabWA);
        this.fabFB = findViewById(R.id.fabFB);
        this.CekHarga = findViewById(R.id.CekHarga);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        this.chkRemember.setChecked(prefs.getBoolean("Remember", true));
        this.txtKode.setText(prefs.getString("Email", ""));
        // Logs in automatically only when a code was saved and Remember is on; with an empty code
        // nothing is sent.
        if (!this.txtKode.getText().toString().equals("") && this.chkRemember.isChecked()) {
            new DoLogin().execute("");
        }
        this.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected with a toast before any task starts or any preference is
                // written.
                if (Login.this.txtKode.getText().toString().equals("")) {
                    Toast.makeText(Login.this, "Masukkan Kode Member atau Nomor HP Terdaftar", Toast.LENGTH_LONG).show();
                    return;
                }
                // The task reads txtKode when it is constructed, so it uses the same text that is
                // saved just below.
                new DoLogin().execute("");
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(Login.this.getBaseContext()).edit();
                prefs.putBoolean("Remember", Login.this.chkRemember.isChecked());
                prefs.putString("Email", Login.this.txtKode.getText().toString());
                // commit writes synchronously, so the code and the Remember flag are stored even
                // if the login then fails.
                prefs.commit();
            }
        });
        this.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login.this.startActivity(new Intent(Login.this, Register.class));
            }
        });
        this.CekHarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new IntentIntegrator(Login.this).initiateScan();
                } catch (Exception e) {
                    Toast.makeText(Login.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.fabWA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens a web chat link for the number held in Global.WA.
                i.setData(Uri.parse("https://wa.me/" + Global.WA));
                Login.this.startActivity(i);
            }
        });
        this.fabFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the app-scheme page URI first, and if no app handles it,
                    // ActivityNotFoundException falls back to the same page over https.
                    Login.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001")));
                } catch (ActivityNotFoundException e) {
                    Login.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Example-Shop-100000000000001/")));
                }
            }
        });
    }

    /**
     * Runs the lookup off the UI thread. Fields written in doInBackground are visible in
     * onPostExecute because AsyncTask orders the two.
     */
    public class DoLogin extends AsyncTask<String, String, String> {
        /**
         * Captured on the UI thread when the task is created.
         */
        String Kode = Login.this.txtKode.getText().toString();
        Boolean isSuccess = false;
        String message = "";
        String z = "";
        String finalresult = null;

        public DoLogin() {
        }

        @Override
        protected void onPreExecute() {
            Login.this.PBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String r) {
            Login.this.PBar.setVisibility(View.GONE);
            if (!this.isSuccess) {
                Toast.makeText(Login.this, this.message, Toast.LENGTH_SHORT).show();
                return;
            }
            // finish removes Login from the back stack, so Back from MainActivity does not return
            // here.
            Login.this.startActivity(new Intent(Login.this, MainActivity.class));
            Login.this.finish();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String encodedKode = URLEncoder.encode(this.Kode, "UTF-8");
                // The same encoded value is sent as both kode and telepon, so either a member code
                // or a registered phone number can match.
                JSONObject json = Global.JArrayToJObject(Global.WebURL + "/customer/Get?kode=" + encodedKode + "&telepon=" + encodedKode);
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(Login.this.getBaseContext()).edit();
                prefs.putString("Kode", json.getString("Kode"));
                prefs.putString("Nama", json.getString("Nama"));
                prefs.putString("Saldo", json.getString("Saldo"));
                prefs.putString("Point", json.getString("Point"));
                prefs.putString("Expired", json.getString("Expired"));
                // commit is reached only after every key has been read, so a response missing any
                // field leaves the stored details unchanged.
                prefs.commit();
                // MainActivity reads Nama_Member from Global when it is created, so these must be
                // set before onPostExecute starts it.
                Global.Kode_Member = json.getString("Kode");
                Global.Nama_Member = json.getString("Nama");
                this.isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
                this.isSuccess = false;
                // Both kinds of failure show the same toast, and the exception detail goes only to
                // the log.
                this.message = "Login Error ";
                Log.e("IOException", e.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                this.isSuccess = false;
                this.message = "Login Error ";
                Log.e("JSONException", e.toString());
            }
            return this.message;
        }
    }
}
