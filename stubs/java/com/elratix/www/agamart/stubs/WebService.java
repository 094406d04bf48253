/*
 * Stand-in for the shop's web service, for the tests and the start only: it is not the real
 * service. It listens on localhost at the port and path of Global.WebURL, starts from
 * stubs/webservice.json and answers the three calls the app makes:
 *   GET  customer/Get?kode=K&telepon=T  members whose Kode is K or whose Telepon is T
 *   GET  barang/GetId?kode=K            items whose Kode is K
 *   POST Customer/Insert                stores the member under a new Kode, answers "Sukses"
 */
package com.elratix.www.agamart.stubs;

import com.elratix.www.agamart.Global;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    private static HttpServer server;
    private static JSONArray customer;
    private static JSONArray barang;

    /** Starts the service once; a port already taken by an earlier start is left as it is. */
    public static synchronized void start() throws IOException, JSONException {
        if (server != null) {
            return;
        }
        JSONObject data;
        try (InputStream in = WebService.class.getResourceAsStream("/webservice.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        customer = data.getJSONArray("customer");
        barang = data.getJSONArray("barang");
        URI root = URI.create(Global.WebURL);
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", root.getPort()), 0);
        } catch (BindException e) {
            return;
        }
        String path = root.getPath();
        server.createContext(path + "/", exchange -> {
            try {
                answer(exchange, exchange.getRequestURI().getPath().substring(path.length()));
            } catch (JSONException e) {
                send(exchange, 400, e.toString());
            }
        });
        server.start();
    }

    private static synchronized void answer(HttpExchange exchange, String path) throws IOException, JSONException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("/customer/Get")) {
            send(exchange, 200, find(customer, "Kode", query.get("kode"), "Telepon", query.get("telepon")).toString());
        } else if (method.equals("GET") && path.equals("/barang/GetId")) {
            send(exchange, 200, find(barang, "Kode", query.get("kode"), "Kode", null).toString());
        } else if (method.equals("POST") && path.equals("/Customer/Insert")) {
            JSONObject in = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Calendar expired = Calendar.getInstance();
            expired.add(Calendar.YEAR, 1);
            JSONObject member = new JSONObject()
                    .put("Kode", String.format(Locale.ROOT, "M%04d", customer.length() + 1))
                    .put("Nama", in.getString("Nama"))
                    .put("Alamat", in.getString("Alamat"))
                    .put("Region", in.getString("Region"))
                    .put("Telepon", in.getString("Telepon"))
                    .put("Saldo", in.getDouble("SaldoAwal"))
                    .put("Point", 0)
                    .put("Expired", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(expired.getTime()));
            customer.put(member);
            send(exchange, 200, "Sukses " + member.getString("Kode"));
        } else {
            send(exchange, 404, "Not Found");
        }
    }

    private static JSONArray find(JSONArray rows, String key1, String value1, String key2, String value2) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getString(key1).equals(value1) || row.getString(key2).equals(value2)) {
                found.put(row);
            }
        }
        return found;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
