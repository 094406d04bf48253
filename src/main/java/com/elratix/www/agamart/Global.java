package com.elratix.www.agamart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Addresses of the shop's web service, the logged-in member, and the two HTTP calls the screens
 * make to the service.
 */
public class Global {
    public static String BaseURL = "http://localhost:18080";
    public static String WebURL = BaseURL + "/api";
    public static String WA = "6281200000000";
    public static String Kode_Member;
    public static String Nama_Member;

    /** GETs a JSON array and returns its first object; an empty array throws JSONException. */
    public static JSONObject JArrayToJObject(String url) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        return new JSONArray(Baca(conn)).getJSONObject(0);
    }

    /** POSTs the JSON text and returns the response text. */
    public static String JsonStringToURL(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        OutputStream out = conn.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        return Baca(conn);
    }

    private static String Baca(HttpURLConnection conn) throws IOException {
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream isi = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                isi.write(buffer, 0, n);
            }
            in.close();
            return isi.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
