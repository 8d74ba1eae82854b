package com.didi.sdk.business.core.home.component.viewholder.reward;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.home.api.HomeItemViewType;
import com.didi.sdk.business.core.home.model.HomeRewardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home list's reward web card. */
@RunWith(RobolectricTestRunner.class)
public class HomeRewardWebCardViewHolderTest {

    @Test
    public void theCardKeepsShowingItsPageOnceItHasLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationHolder.getInstance().setApplication(activity.getApplication());
        HomeRewardWebCardViewHolder holder =
                HomeRewardWebCardViewHolder.Companion.build(LayoutInflater.from(activity), new FrameLayout(activity));
        HomeRewardInfo.Data.WebCard card = new HomeRewardInfo.Data.WebCard();
        card.url = "https://example.test/reward-card";
        card.ratio = 0.5f;
        holder.bind(new HomeItemViewType.ItemData() {
            @Override
            public int getType() {
                return 10;
            }

            @Override
            public Object getData() {
                return card;
            }
        }, 0);

        WebView web = (WebView) ((ViewGroup) holder.itemView).getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, card.url, null);
        client.onPageFinished(web, card.url);

        assertSame(web, ((ViewGroup) holder.itemView).getChildAt(0));
        assertSame(web, holder.getWebView());
    }
}
