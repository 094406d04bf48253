/*
 * Base class for the Robolectric tests: before each test it makes sure the local web service runs
 * and that AsyncTask work runs on the calling thread, and it offers helpers to click, type, read
 * text, reach the preferences and make another app seem installed.
 */
package com.elratix.www.agamart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.elratix.www.agamart.stubs.WebService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs each test against the web service stand-in, with AsyncTask work done on the spot. */
@RunWith(RobolectricTestRunner.class)
public abstract class Uji {
    /**
     * Intent action of the ZXing barcode scanner.
     */
    static final String SCAN = "com.google.zxing.client.android.SCAN";

    @Before
    public void siapkan() throws Exception {
        WebService.start();
        // Running AsyncTask work at once, together with idling the main looper after each click,
        // means network answers are on screen when a helper returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void klik(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void ketik(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String teks(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Makes another app's activity known to the package manager, as if it were installed. */
    static void pasang(String kelas, IntentFilter filter) {
        // The package is the name before its last dot: com.android.browser.BrowserActivity gives
        // com.android.browser.
        ComponentName activity = new ComponentName(kelas.substring(0, kelas.lastIndexOf('.')), kelas);
        // Implicit activity starts carry CATEGORY_DEFAULT, so a filter without it would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
