/*
 * Shows a web page in a WebView, with JavaScript and DOM storage on and a back icon. The address
 * comes from the "selected_device" intent extra unless a saved MyPrefs value replaces it, and the
 * back key steps through the page history before leaving the activity.
 */
package com.quavovex.bisoftsuite.main;

import app.ui.listeners.ClickHandler;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import base.BaseActivity2;

import landmode.quavovex.kotlin.R;

public class PlodeWebView extends BaseActivity2 {
    public static final int DEFAULT_CODE;
    public String url;
    public ImageView backIcon;
    public WebView webView;

    static {
        DEFAULT_CODE = 0;
    }


    @Override
    public void onBackPressed() {
        // The back key first moves back through pages visited inside the view and only closes the
        // activity when there is no history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plode_web);

        String selectedDevice = getIntent().getStringExtra("selected_device");


        // Only these three kit names map to an address; a missing or unknown name leaves url null
        // unless the saved override below is set.
        if (selectedDevice != null){
            switch (selectedDevice){
                case "Playtrons":
                    url = "https://app1.vendor.example/sandbox";
                    break;
                case "Playtronix":
                    url = "https://app2.vendor.example/";
                    break;
                case "Playdynamex":
                    url = "https://app3.vendor.example/";
                    break;


            }
        }

        // A page address saved under "plode_url" in MyPrefs replaces the kit's page, so the view can
        // be pointed at a page served on this machine.
        String pageOverride = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("plode_url", null);
        if (pageOverride != null) {
            url = pageOverride;
        }

        webView = findViewById(R.id.webView1);
        backIcon = findViewById(R.id.backIcon);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Turns on the page's local and session storage in addition to scripts.
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        // The on-screen back icon uses ClickHandler mode 0.
        backIcon.setOnClickListener(new ClickHandler(this, 0));

    }

}
