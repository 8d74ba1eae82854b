package com.didi.sdk.business.core.modesettings.view.fragment;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.modesettings.ModeSettingRepository;
import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.business.core.modesettings.api.ModeSettings;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsProvider;
import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView;
import com.didi.sdk.foundation.net.NetManager;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ModeSettingsEndpoints;
import com.peltelin.driver.testing.FastClicks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starting to listen over a page opens the mode settings page with the server's switches; a
 * switch changed there and saved is what the driver then listens under.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeSettingFragmentTest {
    private BackendServer server;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        // An app start run by an earlier test leaves the network kit the manifest's host.
        NetManager.getInstance().init(null);
        FastClicks.forget();
        ModeSettingsProvider.getInstance().setCallback(new ModeSettings.Callback() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFailure(int errno, String message) {
                heard.add("failure " + errno);
            }
        }, false);
    }

    @After
    public void tearDown() {
        ModeSettingsProvider.getInstance().setCallback(null, false);
        ModeSettingsProvider.getInstance().clear();
        FastClicks.forget();
        ModeSettingsEndpoints.reset();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void savedSwitchIsWhatTheDriverListensUnder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModeSettingsProvider.getInstance().startListening(activity);
        await(() -> page(activity) != null && page(activity).getView() != null);
        assertTrue(ModeSettingsProvider.getInstance().isSupported());

        ViewGroup settings = page(activity).requireView().findViewById(R.id.mode_setting_layout);
        assertEquals(2, settings.getChildCount());
        ViewGroup other = (ViewGroup) settings.getChildAt(1);
        other.findViewById(R.id.mode_setting_switch).performClick();
        page(activity).requireView().findViewById(R.id.order_setting_save_setting).performClick();

        await(() -> heard.contains("success") && page(activity) == null);
        assertTrue(ModeSettingsProvider.getInstance().isListening());
        assertTrue(ModeSettingsEndpoints.isListening(""));
        assertFalse(ModeSettingsProvider.getInstance().isSupported());

        ModeSettingsProvider.getInstance().clear();
        ModeSettingsManager.getInstance().refresh();
        await(() -> ModeSettingRepository.getInstance().getListenModeResponse() != null);
        assertEquals(1, ModeSettingRepository.getInstance().getListenModeResponse().data.fiterOrder.buttonValue);
    }

    @Test
    public void chosenCountiesAndGoodOrderCardOpenTheirLinksAndTheCardClosesThePage() {
        ModeSettingsEndpoints.offerGoodOrder("好单更多", "去看看", "https://good.example/detail");
        ModeSettingsEndpoints.offerCountyRegion("https://county.example/pick", "东城", "西城");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModeSettingsProvider.getInstance().startListening(activity);
        await(() -> page(activity) != null && page(activity).getView() != null
                && page(activity).getView().findViewById(R.id.good_order_card_go_detail_btn) != null);

        View root = page(activity).requireView();
        assertEquals("好单更多", ((TextView) root.findViewById(R.id.good_order_card_sub_title_tv)).getText().toString());
        TextView county = root.findViewById(R.id.county_order_switch_fold_title_tv);
        assertEquals("已选区县：东城、西城", county.getText().toString());

        ((CountyOrderSwitchFoldView) county.getParent().getParent()).performClick();
        assertEquals("https://county.example/pick", shadowOf(activity).getNextStartedActivity().getDataString());
        FastClicks.forget();
        root.findViewById(R.id.good_order_card_go_detail_btn).performClick();
        assertEquals("https://good.example/detail", shadowOf(activity).getNextStartedActivity().getDataString());
        await(() -> page(activity) == null || !page(activity).isAdded());
        assertTrue(page(activity) == null || !page(activity).isAdded());
    }

    private static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("mode_setting");
    }
}
