package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.business.core.home.util.HomeContainerManager;
import com.didi.sdk.business.core.home.web.HHWebFragment;
import com.didi.sdk.foundation.hybrid.view.DriverWebView;
import com.didi.sdk.foundation.hybrid.view.HybridFragment;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's web page: the hybrid kit's page of its link (in the kit's web view, with the bridge) under a title bar as high as the home container's. */
@RunWith(RobolectricTestRunner.class)
public class HHWebFragmentTest {

    @Test
    public void theWebPageLoadsItsLinkUnderTheHomeTitleBar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = HHWebFragment.Companion.newInstance("https://example.test/rewards", false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment web = page.getChildFragmentManager().findFragmentById(R.id.fl_container);
        WebView view = (WebView) ((HybridFragment) web).getView();
        assertEquals("https://example.test/rewards", shadowOf(view).getLastLoadedUrl());
        assertTrue(view instanceof DriverWebView);
        assertNotNull(shadowOf(view).getJavascriptInterface(FusionWebView.JavascriptBridge.NAME));

        HomeContainerManager.INSTANCE.onTitleBarHeightChanged(120);
        View titleBar = page.getView().findViewById(R.id.v_titlebar_placeholder);
        assertEquals(120, titleBar.getLayoutParams().height);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        HomeContainerManager.INSTANCE.onTitleBarHeightChanged(0);
    }
}
