/*
 * Opens the home, QR code, price check and admin screens under Robolectric and checks what each
 * shows and which activity or intent it starts. Scanning is simulated by registering the scanner's
 * activity with the package manager and answering its started-for-result intent by hand. Item
 * names and prices come from the web service's item lookup, and shown numbers are compared through
 * the default NumberFormat.
 */
package com.elratix.www.agamart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.text.NumberFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home screen, barcode, price check, contact buttons and admin pages. */
public class LayarTest extends Uji {
    /**
     * Each call consumes one started intent, so successive calls see the started activities in
     * order.
     */
    private static String dibuka(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Presses the scan card and answers with the scanner's result: a code, or null to cancel. */
    private static void scan(Activity activity, int kartu, String kode) {
        // Without an installed activity for the SCAN action the scan intent would not resolve.
        pasang("com.google.zxing.client.android.CaptureActivity", new IntentFilter(SCAN));
        klik(activity, kartu);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SCAN, scan.intent.getAction());
        // A null code answers RESULT_CANCELED; otherwise RESULT_OK, with the code and the EAN_13
        // format in the scanner's extras.
        shadowOf(activity).receiveResult(scan.intent, kode == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", kode).putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        // Idling lets work posted while handling the result run before the caller checks.
        shadowOf(activity.getMainLooper()).idle();
    }

    private static void assertBarang(Activity barang, String nama, String satuan, double harga) {
        assertEquals(nama, teks(barang, R.id.txtNama));
        assertEquals("Satuan : " + satuan, teks(barang, R.id.txtSatuan));
        assertEquals("Harga : " + NumberFormat.getInstance().format(harga), teks(barang, R.id.txtHarga));
    }

    @Test
    public void homeShowsMemberAndOpensScreens() {
        // The name is set before the screen is built, since it must be on UserName right after
        // setup.
        Global.Nama_Member = "Budi Santoso";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Budi Santoso", teks(main, R.id.UserName));
        klik(main, R.id.QR);
        assertEquals(QRCode.class.getName(), dibuka(main));
        klik(main, R.id.Detail);
        assertEquals(Member.class.getName(), dibuka(main));
    }

    @Test
    public void qrCodeShowsMemberCodeAsCode128() throws Exception {
        Global.Kode_Member = "M0001";
        QRCode screen = Robolectric.buildActivity(QRCode.class).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.QRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Decodes the shown bitmap back with ZXing to check both the text and that it was drawn as
        // CODE_128.
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        assertEquals("M0001", result.getText());
        assertEquals(BarcodeFormat.CODE_128, result.getBarcodeFormat());
    }

    @Test
    public void scanOpensPriceCheck() {
        // Both screens offer the CekHarga card and hand the scanned code to Barang through the
        // static Barang.Kode.
        for (Class<? extends Activity> layar : java.util.List.of(Login.class, MainActivity.class)) {
            Activity activity = Robolectric.buildActivity(layar).setup().get();
            scan(activity, R.id.CekHarga, "8991234567890");
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Barang.class.getName(), intent.getComponent().getClassName());
            assertEquals("8991234567890", Barang.Kode);
            assertBarang(Robolectric.buildActivity(Barang.class, intent).setup().get(), "Beras Pandan Wangi 5 Kg", "SAK", 72500);
        }
    }

    @Test
    public void priceCheckByScanOrTypedCode() {
        // 0000 matches no item, so building the screen must end in the Read Error toast.
        Barang.Kode = "0000";
        Barang barang = Robolectric.buildActivity(Barang.class).setup().get();
        assertEquals("Read Error ", ShadowToast.getTextOfLatestToast());

        ketik(barang, R.id.txtKode, "8999999000017");
        klik(barang, R.id.Find);
        assertBarang(barang, "Minyak Goreng 2 L", "BTL", 36000);

        scan(barang, R.id.Scan, "8992761111111");
        // A scanned code replaces the typed one in the field, and the item shown changes with it.
        assertEquals("8992761111111", teks(barang, R.id.txtKode));
        assertBarang(barang, "Gula Pasir 1 Kg", "PCS", 17500);

        scan(barang, R.id.Scan, null);
        assertEquals("Scan Dibatalkan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactButtonsOpenWhatsAppAndFacebook() {
        // Each of these screens must start a view intent for the WhatsApp number in Global.WA and
        // an fb intent for Facebook.
        for (Class<? extends Activity> layar : java.util.List.of(Login.class, Register.class, MainActivity.class)) {
            Activity activity = Robolectric.buildActivity(layar).setup().get();
            klik(activity, R.id.fabWA);
            Intent wa = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, wa.getAction());
            assertEquals("https://wa.me/" + Global.WA, wa.getDataString());
            klik(activity, R.id.fabFB);
            assertEquals("fb", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        }
        // With no app for fb: installed, the page opens in the browser.
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addDataScheme("https");
        pasang("com.android.browser.BrowserActivity", https);
        // With activity checking on, starting an intent nothing resolves throws
        // ActivityNotFoundException, so the fb intent fails and the https one, resolved by the
        // registered browser, must be started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        klik(login, R.id.fabFB);
        assertEquals("https", shadowOf(login).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void adminOpensWebPages() {
        String webURL = Global.WebURL;
        try {
            for (int kartu : new int[] {R.id.UbahPassword, R.id.UbahPIN}) {
                // Clicking a card sets Global.WebURL to BaseURL, as the next lines check, so it is
                // restored before each pass.
                Global.WebURL = webURL;
                Admin admin = Robolectric.buildActivity(Admin.class).setup().get();
                klik(admin, kartu);
                Intent intent = shadowOf(admin).getNextStartedActivity();
                assertEquals(Global.BaseURL, Global.WebURL);
                WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
                // WebActivity's content view is the bare WebView, so it is the first child of the
                // content frame.
                WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(Global.BaseURL, shadowOf(view).getLastLoadedUrl());
            }
        } finally {
            // Restored even when an assertion fails, because later tests read this static.
            Global.WebURL = webURL;
        }
    }
}
