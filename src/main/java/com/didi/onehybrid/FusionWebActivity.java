package com.didi.onehybrid;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** The web container's page: shows the address of the "url" extra in a web view. */
public class FusionWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
