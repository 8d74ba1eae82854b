package com.didi.onehybrid.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.jsbridge.hundredthirtysixdospqim;
import com.didi.onehybrid.jsbridge.hundredthirtysixkfhbxuvo;
import com.peltelin.driver.app.third.hybrid.HybridInit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page in the web container calls a module that a kit exported to the engine the start set up. */
@RunWith(RobolectricTestRunner.class)
public class FusionWebViewTest {

    /** A kit's module as the kits write them: it answers the page's call through its container's page. */
    public static class ResultModule extends BaseHybridModule {
        public ResultModule(HybridableContainer container) {
            super(container);
        }

        @hundredthirtysixdospqim(hundredthirtysixqveafzck = "selectedCoupon")
        public void selected(JSONObject json, hundredthirtysixkfhbxuvo callback) {
            mHybridContainer.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("id", json.optString("coupon_id")));
            mHybridContainer.getActivity().finish();
        }
    }

    @Test
    public void pageCallsExportedModule() {
        HybridInit.init(RuntimeEnvironment.getApplication());
        FusionEngine.export("ResultModule", ResultModule.class);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(page);
        page.setContentView(webView);

        webView.loadUrl("http://127.0.0.1:8080/coupons.html");
        assertEquals("http://127.0.0.1:8080/coupons.html", shadowOf(webView).getLastLoadedUrl());

        FusionWebView.JavascriptBridge bridge = (FusionWebView.JavascriptBridge)
                shadowOf(webView).getJavascriptInterface(FusionWebView.JavascriptBridge.NAME);
        bridge.invoke("ResultModule", "selectedCoupon", "{\"coupon_id\":\"c42\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals("c42", shadowOf(page).getResultIntent().getStringExtra("id"));
    }
}
