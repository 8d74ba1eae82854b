package com.didi.onehybrid;

import android.app.Activity;
import android.os.Bundle;

import com.didi.onehybrid.container.FusionWebView;

/** The web container's page: shows the address of the "url" extra in the container's web view, whose pages reach the exported bridge modules. */
public class FusionWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FusionWebView webView = new FusionWebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
