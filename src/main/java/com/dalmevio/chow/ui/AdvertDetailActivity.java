/*
 * Loads the advert page named by the "url" extra into a full-screen WebView. A plain WebViewClient
 * keeps link navigation inside this view instead of handing it to another app.
 */
package com.dalmevio.chow.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** An advert's web page (extra "url"). */
public class AdvertDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
