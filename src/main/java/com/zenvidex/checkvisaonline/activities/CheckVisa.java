/*
 * A screen with no state of its own: the title and the page address both come from extras of the
 * intent that started it, and the address goes straight into the WebView.
 */
package com.zenvidex.checkvisaonline.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvidex.checkvisaonline.R;

/**
 * Opens the chosen country's visa-status page, titled with the country's name. The page stays
 * inside the app, with JavaScript on, as these pages are forms.
 */
public class CheckVisa extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_visa);
        setTitle(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.webView);
        // JavaScript is turned on before loadUrl so that scripts already run on the first page
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        // With no WebViewClient set, following a link would hand it to another app; any client,
        // even this default one, makes the WebView load it in place.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("countryUrl"));
    }
}
