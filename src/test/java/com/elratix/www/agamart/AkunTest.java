/*
 * Drives Login, Register and Member under Robolectric against the local web service, typing and
 * clicking with the Uji helpers. Each test judges the outcome by the next started activity, the
 * latest toast, Global's member fields and the default shared preferences. Tests that point
 * Global.WebURL elsewhere restore it in finally, because it is static and later tests read it.
 */
package com.elratix.www.agamart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.text.NumberFormat;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Login, remember me, registration and the member details, against the web service stand-in. */
public class AkunTest extends Uji {
    /**
     * Builds a fresh Login, types the code or phone and presses login; klik idles the main looper,
     * so the service answer has been handled when this returns.
     */
    private static Activity login(String kode) {
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        ketik(login, R.id.txtKode, kode);
        klik(login, R.id.btnLogin);
        return login;
    }

    /**
     * A successful login starts MainActivity, finishes Login and leaves the member's name in
     * Global.Nama_Member.
     */
    private static void assertMasuk(Activity login, String nama) {
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(nama, Global.Nama_Member);
    }

    @Test
    public void loginByMemberCodeOrPhone() {
        assertMasuk(login("M0001"), "Budi Santoso");
        assertEquals("M0001", prefs().getString("Kode", null));
        assertEquals("Budi Santoso", prefs().getString("Nama", null));
        assertEquals("1250000", prefs().getString("Saldo", null));
        assertEquals("1540.5", prefs().getString("Point", null));
        assertEquals("31-12-2027", prefs().getString("Expired", null));
        assertEquals("M0001", Global.Kode_Member);
        // The Email preference keeps the text typed at login, here the member code.
        assertEquals("M0001", prefs().getString("Email", null));

        // Clearing the preferences and Global.Kode_Member first means the next check only passes
        // if the phone login set it again.
        prefs().edit().clear().commit();
        Global.Kode_Member = null;
        login("081234567890");
        assertEquals("M0001", Global.Kode_Member);
    }

    @Test
    public void loginRefusesEmptyAndUnknown() {
        Activity login = login("");
        assertEquals("Masukkan Kode Member atau Nomor HP Terdaftar", ShadowToast.getTextOfLatestToast());
        login = login("M9999");
        // M9999 matches no member, so the service answers an empty array and JArrayToJObject
        // throws, which must end in this toast.
        assertEquals("Login Error ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        String webURL = Global.WebURL;
        // Nothing listens on port 1, so the connection itself fails.
        Global.WebURL = "http://localhost:1/api";
        try {
            // Resetting drops the toast left by M9999, so the next check sees only this attempt's
            // toast.
            ShadowToast.reset();
            login("M0001");
            assertEquals("Login Error ", ShadowToast.getTextOfLatestToast());
        } finally {
            Global.WebURL = webURL;
        }
    }

    @Test
    public void rememberMeLogsInAtStart() {
        prefs().edit().putBoolean("Remember", true).putString("Email", "081234567890").commit();
        // Clearing the name makes assertMasuk prove that the start alone, with no click, logged in
        // from the saved phone.
        Global.Nama_Member = null;
        assertMasuk(Robolectric.buildActivity(Login.class).setup().get(), "Budi Santoso");
    }

    /**
     * Reaches Register through Login's register button, so it is built from the intent Login
     * starts, then fills every field and submits.
     */
    private static Activity daftar(String telepon, String region) {
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        klik(login, R.id.btnRegister);
        Intent intent = shadowOf(login).getNextStartedActivity();
        Activity register = Robolectric.buildActivity(Register.class, intent).setup().get();
        ketik(register, R.id.txtKode, telepon);
        ketik(register, R.id.txtNama, "Siti Aminah");
        ketik(register, R.id.txtAlamat, "Jl. Kenanga 7");
        ketik(register, R.id.txtRegion, region);
        klik(register, R.id.btnRegister);
        return register;
    }

    @Test
    public void registerStoresNewMemberWhoCanThenLogIn() {
        daftar("085711112222", "Sidoarjo");
        assertEquals("Registrasi Berhasil. Silahkan Login dengan Nomor HP Terdaftar", ShadowToast.getTextOfLatestToast());
        assertMasuk(login("085711112222"), "Siti Aminah");
        // New members are stored with zero points, saved by login as the text "0".
        assertEquals("0", prefs().getString("Point", null));
    }

    @Test
    public void registerSendsExistingPhoneToLoginAndRefusesShortData() throws Exception {
        Activity register = daftar("081234567890", "Surabaya");
        assertEquals("Member Dengan Nomor Telpon 081234567890 Sudah Ada. Silahkan Login", ShadowToast.getTextOfLatestToast());
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        daftar("085799990000", "Solo");
        assertEquals("Data Belum lengkap Atau Terlalu Pendek", ShadowToast.getTextOfLatestToast());
        try {
            // For an unknown phone the service answers an empty array, so the expected
            // JSONException shows the refused member was not stored.
            Global.JArrayToJObject(Global.WebURL + "/customer/Get?kode=085799990000&telepon=085799990000");
            fail("a refused registration reached the service");
        } catch (JSONException e) {
            // not stored
        }
    }

    @Test
    public void memberShowsDetailsAndRefreshes() {
        // Only Email is set, so the details shown must come from looking up M0001.
        prefs().edit().putString("Email", "M0001").commit();
        Member member = Robolectric.buildActivity(Member.class).setup().get();
        NumberFormat f = NumberFormat.getInstance();
        assertEquals("Budi Santoso", teks(member, R.id.txtNama));
        assertEquals("31-12-2027", teks(member, R.id.txtExpired));
        assertEquals(f.format(1250000), teks(member, R.id.txtSaldo));
        assertEquals(f.format(1540.5), teks(member, R.id.txtPoint));

        // Blanking the name shows that the refresh reloads it; idling runs the work the refresh
        // leaves on the main looper.
        ketik(member, R.id.txtNama, "");
        member.onRefresh();
        shadowOf(member.getMainLooper()).idle();
        assertEquals("Budi Santoso", teks(member, R.id.txtNama));
    }
}
