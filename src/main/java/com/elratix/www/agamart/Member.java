/*
 * Shows a member's details. The stored "Email" preference fills the code field, and a background
 * task sends that code as both the kode and telepon query values to the customer endpoint. On
 * success the task fills the name, expiry, balance and point fields. Pull-to-refresh runs the same
 * query again with whatever is then in the code field.
 */
package com.elratix.www.agamart;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Member extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener

{
    EditText txtKode,txtNama,txtExpired, txtSaldo,txtPoint;
    /**
     * Shared by every GetData task and used on the background thread. It formats in the device
     * locale, so in a US English locale 12500.0 becomes "12,500".
     */
    NumberFormat f = NumberFormat.getInstance();
    ProgressBar PBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        setTitle("Member Info");

        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);

        PBar = findViewById(R.id.PBar);
        PBar.setVisibility(View.GONE);

        txtKode = findViewById(R.id.txtKode);
        txtNama = findViewById(R.id.txtNama);
        txtExpired = findViewById(R.id.txtExpired);
        txtSaldo = findViewById(R.id.txtSaldo);
        txtPoint = findViewById(R.id.txtPoint);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // If no "Email" preference is stored, the field stays empty and the first query is sent
        // with an empty code.
        txtKode.setText(pref.getString("Email", ""));
        // Loads the data as soon as the screen opens, without waiting for a swipe.
        new GetData().execute("");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // This distance is in pixels, so a short pull is enough to start a refresh.
        mSwipeRefreshLayout.setDistanceToTriggerSync(30);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }

    /**
     * Each swipe builds a new task because an AsyncTask instance can execute only once.
     */
    @Override
    public void onRefresh()
    {new GetData().execute("");}


    /**
     * Results travel through fields rather than the return value. doInBackground writes them and
     * onPostExecute reads them on the UI thread after the work ends.
     */
    private class GetData extends AsyncTask<String, String, String> {
        String message = "";
        String z = "";
        String Kode,Nama,Expired,Point,Saldo;
        Boolean isSuccess = false;

       /**
        * Reads the code field on the UI thread while the task is built, so the background work
        * never touches the view.
        */
       GetData()
        {
            Kode=txtKode.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            PBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String r) {
            // Stops the swipe indicator in both branches; otherwise it would keep spinning after a
            // failed refresh.
            mSwipeRefreshLayout.setRefreshing(false);
            PBar.setVisibility(View.GONE);
            if (isSuccess == false) {
                Toast.makeText(Member.this, message, Toast.LENGTH_SHORT).show();
            } else {
                txtNama.setText(Nama);
                txtExpired.setText(Expired);
                txtSaldo.setText(Saldo);
                txtPoint.setText(Point);
            }
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                String KodeParam = URLEncoder.encode(Kode, "UTF-8");
                JSONObject jobWS = Global.JArrayToJObject(Global.WebURL+"/customer/Get?kode="+KodeParam+"&telepon="+KodeParam);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                // A missing key throws JSONException, so isSuccess stays false and none of the
                // partly read values are shown.
                Nama = jobWS.getString("Nama");
                Expired = jobWS.getString("Expired");
                Saldo = f.format(jobWS.getDouble("Saldo"));
                Point= f.format(jobWS.getDouble("Point"));
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
                isSuccess = false;
                message = "Read Error ";
                Log.e("IOException", e.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                isSuccess = false;
                message = "Read Error ";
                Log.e("JSONException", e.toString());
            }
            // onPostExecute ignores this return value and decides from isSuccess and message
            // instead.
            return message;
        }
    }
}
