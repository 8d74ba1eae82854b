/*
 * Shows a titled web page inside the app. The start method carries the title and URL as intent
 * extras, and onCreate reads them, sets up the WebView for JavaScript, zoom and fit-to-screen, and
 * loads the URL. Each link tap is first offered to the web handler from PrivacyProtocolManager;
 * any link it does not take loads in this same WebView. Both the top-bar back button and the
 * hardware back key step back through page history before closing the activity.
 */
package com.peltelin.driver.other.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * 用来承载web页面
 */
public class PrivacyWebActivity extends Activity {

    private WebView webView;
    private TextView titleTextView;

    public static void start(Context context, String title, String jumpUrl) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("jumpUrl", jumpUrl);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, PrivacyWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hh_main_activity_privacy_web);

        // Works like onKeyDown: it steps back while page history exists and finishes only on the
        // first page.
        findViewById(R.id.layout_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView = findViewById(R.id.web_page);
        titleTextView = findViewById(R.id.layout_top_middle);
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        Intent mIntent = getIntent();
        String title = mIntent.getStringExtra("title");
        String jumpUrl = mIntent.getStringExtra("jumpUrl");
        // A missing title extra comes back as null, and the TextView then shows empty text.
        titleTextView.setText(title);

        //将url加载到预处理网页webview中
        webView.loadUrl(jumpUrl);

        //如果不设置WebViewClient，当加载link（超链接），默认调用系统的浏览器以访问此link
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!PrivacyProtocolManager.INSTANCE.getWebHandler().handleUrlLoading(PrivacyWebActivity.this, url)) {
                    //使用自己webview来显示协议
                    view.loadUrl(url);
                }
                // Returning true marks the navigation as handled here, so the WebView never hands
                // the link to an outside browser by itself.
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with history is consumed; other keys, and back on the first page, fall
        // through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
