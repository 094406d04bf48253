/*
 * Fills the screen with a WebView that loads Global.WebURL on creation; the plain WebViewClient
 * keeps followed links loading in this view instead of another app.
 */
package com.elratix.www.agamart;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page at Global.WebURL, keeping links inside the app.
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(Global.WebURL);
    }
}
