/*
 * Handles member sign-up. The button first checks minimum field lengths, then a lookup task asks
 * the customer endpoint whether the phone number already belongs to a member. If it does, that
 * member's data is saved to preferences and Global, and the user is sent to Login. If not, an
 * insert task posts a JSON customer record. Two floating buttons open outside contact pages.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity {

    Button btnRegister;
    EditText txtTelepon,txtNama,txtAlamat,txtRegion;
    ProgressBar PBar;
    ExtendedFloatingActionButton fabWA,fabFB;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        PBar = findViewById(R.id.PBar);
        PBar.setVisibility(View.GONE);

        btnRegister = findViewById(R.id.btnRegister);
        // The phone number is read from the view whose id is txtKode.
        txtTelepon = findViewById(R.id.txtKode);
        txtNama = findViewById(R.id.txtNama);
        txtAlamat = findViewById(R.id.txtAlamat);
        txtRegion = findViewById(R.id.txtRegion);

        fabWA = findViewById(R.id.fabWA);
        fabFB = findViewById(R.id.fabFB);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                boolean Failed = false;

                // The non-short-circuit | runs all four checks, and any one too short fails the
                // form. The minimums are 11 characters for phone, 3 for name, 3 for address and 6
                // for region, so "0812345678" (10 characters) fails.
                Failed = Failed | (txtTelepon.getText().toString().length() < 11);
                Failed = Failed | (txtNama.getText().toString().length() < 3);
                Failed = Failed | (txtAlamat.getText().toString().length() < 3);
                Failed = Failed | (txtRegion.getText().toString().length() < 6);

                if (Failed) {
                    // An invalid form only shows a long toast and starts no network request.
                    Toast.makeText(Register.this, "Data Belum lengkap Atau Terlalu Pendek", Toast.LENGTH_LONG).show();
                } else {
                    // Registration starts with the lookup task, not the insert, so an existing
                    // number is caught first.
                    new DoLogin().execute("");
                }

            }
        });

        fabWA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds a wa.me link from Global.WA and hands it to any app that handles
                // ACTION_VIEW.
                String url = "https://wa.me/" + Global.WA;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        fabFB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tries the app URI scheme first. When no app handles it, startActivity throws
                // ActivityNotFoundException and the web address is opened instead.
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
                    startActivity(facebookIntent);
                } catch (ActivityNotFoundException e) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleShop-100000000000000/"));
                    startActivity(facebookIntent);
                }
            }
        });
    }



    /**
     * Checks whether the phone number already exists. Success means a matching customer was found
     * and read.
     */
    public class DoLogin extends AsyncTask<String, String, String> {
        String message = "";
        String finalresult = null;
        String z = "";
        Boolean isSuccess = false;
        String Telepon;


        DoLogin()
        {
            // Captures the phone number on the UI thread when the task is built.
            Telepon=txtTelepon.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            PBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String r) {
            PBar.setVisibility(View.GONE);
            // Any lookup failure starts DoRegister, whether it is a network error or a JSON error
            // such as a missing key. Its message is never shown.
            if (isSuccess == false) {
                new DoRegister().execute("");
            } else {
                Toast.makeText(Register.this, "Member Dengan Nomor Telpon "+Telepon+" Sudah Ada. Silahkan Login", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Register.this, Login.class);
                startActivity(intent);
                // finish removes Register from the back stack, so Back from Login does not return
                // here.
                finish();
            }
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                String TeleponParam = URLEncoder.encode(Telepon, "UTF-8");
                JSONObject jobWS = Global.JArrayToJObject(Global.WebURL+"/customer/Get?kode="+TeleponParam+"&telepon="+TeleponParam);
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                SharedPreferences.Editor edit = pref.edit();
                edit.putString("Kode", jobWS.getString("Kode"));
                edit.putString("Nama", jobWS.getString("Nama"));
                edit.putString("Saldo", jobWS.getString("Saldo"));
                edit.putString("Point", jobWS.getString("Point"));
                edit.putString("Expired", jobWS.getString("Expired"));
                // commit writes synchronously, which is acceptable here because this runs on the
                // background thread.
                edit.commit();
                // Global is updated only after every key above has been read, so a missing key
                // leaves it unchanged.
                Global.Kode_Member=jobWS.getString("Kode");
                Global.Nama_Member=jobWS.getString("Nama");
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
                isSuccess = false;
                message = "Login Error ";
                Log.e("IOException", e.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                isSuccess = false;
                message = "Login Error ";
                Log.e("JSONException", e.toString());
            }
            return message;
        }
    }


    /**
     * Posts a new customer record. Its constructor reads all four fields again when DoLogin's
     * onPostExecute creates it, so the values used are the ones present after the lookup.
     */
    public class DoRegister extends AsyncTask<String, String, String> {
        String message = "";
        String JsonString;
        String finalresult = null;
        String z = "";
        Boolean isSuccess = false;
        String Telepon,Nama,Alamat,Region;


        DoRegister()
        {
            Telepon=txtTelepon.getText().toString();
            Nama=txtNama.getText().toString();
            Alamat=txtAlamat.getText().toString();
            Region=txtRegion.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            PBar.setVisibility(View.VISIBLE);
            // The JSON is built on the UI thread before the request. If a put throws, JsonString
            // still holds the keys added before the failure.
            JSONObject jsonin = new JSONObject();
            try {
                // Kode is sent empty, and the record carries fixed defaults: zero opening balance,
                // non-wholesale, "Standard" price type and zero limit.
                jsonin.put("Kode", "");
                jsonin.put("Nama", Nama);
                jsonin.put("Alamat", Alamat);
                jsonin.put("Region", Region);
                jsonin.put("Telepon", Telepon);
                jsonin.put("SaldoAwal", 0);
                jsonin.put("Grosir", false);
                jsonin.put("TipeHarga", "Standard");
                jsonin.put("NPWP", "00.000.000.0-000.000");
                jsonin.put("Limit", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonString = jsonin.toString();
        }

        @Override
        protected void onPostExecute(String r) {
            PBar.setVisibility(View.GONE);
            if (isSuccess == false) {
                Toast.makeText(Register.this, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Register.this, "Registrasi Berhasil. Silahkan Login dengan Nomor HP Terdaftar", Toast.LENGTH_SHORT).show();
                // Only the "Kode" key is rewritten, to the registered phone number. Other stored
                // keys are left as they were.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                SharedPreferences.Editor edit = pref.edit();
                edit.putString("Kode", Telepon);
                edit.commit();
            }
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                // Success means the response text contains "Sukses". Any other response body
                // becomes the toast message exactly as received.
                String json =Global.JsonStringToURL(Global.WebURL + "/Customer/Insert", JsonString);
                if(json.contains("Sukses")) {
                    isSuccess=true;
                }
                else
                {
                    isSuccess=false;
                    message=json;
                }
            } catch (IOException e) {
                e.printStackTrace();
                isSuccess = false;
                message = "Error IOException";
                Log.e("IOException", e.toString());
            }
            return message;
        }
    }



}
