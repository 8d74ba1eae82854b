package com.didi.onehybrid.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.FusionWebActivity;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsInterface;
import com.peltelin.driver.app.third.hybrid.HybridInit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page in the web container's page calls the modules exported to the engine that the start set up, and gets their answers. */
@RunWith(RobolectricTestRunner.class)
public class FusionWebViewTest {

    /** A kit's module as the kits write them: it answers the page's call through the callback it is handed. */
    public static class AnswerModule extends BaseHybridModule {
        public AnswerModule(HybridableContainer container) {
            super(container);
        }

        @JsInterface("echo")
        public void echo(JSONObject json, JsCallback callback) {
            callback.onCallBack(json);
        }
    }

    private FusionWebActivity page;
    private FusionWebView webView;

    @Before
    public void setUp() {
        HybridInit.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FusionWebActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/coupons.html");
        page = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        webView = (FusionWebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8080/coupons.html", shadowOf(webView).getLastLoadedUrl());
    }

    private void call(String module, String method, String args) {
        FusionWebView.JavascriptBridge bridge = (FusionWebView.JavascriptBridge)
                shadowOf(webView).getJavascriptInterface(FusionWebView.JavascriptBridge.NAME);
        bridge.invoke(module, method, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageChoosesACouponThroughThePayKitsModule() {
        call("PayHybridModule", "selectedCoupon", "{\"coupon_id\":\"c42\",\"select_best_combination\":1}");

        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("c42", result.getStringExtra("para_coupons_select"));
        assertEquals(1, result.getIntExtra("para_select_best_combination", 0));
    }

    @Test
    public void aModulesAnswerIsWrittenIntoThePage() throws Exception {
        FusionEngine.export("AnswerModule", AnswerModule.class);
        call("AnswerModule", "echo", "{\"coupon_id\":\"c42\"}");

        String script = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:" + FusionWebView.PAGE_CALLBACK + "(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(");"));
        JSONObject answer = new JSONObject(script.substring(prefix.length(), script.length() - 2));
        assertEquals("echo", answer.getString("handlerName"));
        assertEquals("c42", answer.getJSONArray("data").getJSONObject(0).getString("coupon_id"));
    }
}
