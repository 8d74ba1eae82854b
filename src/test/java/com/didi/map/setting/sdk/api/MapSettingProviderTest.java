package com.didi.map.setting.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.map.setting.sdk.business.ExtraDriverInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** A business's map settings provider: the selection page it opens keeps the driver's choice for it, and the driver facts it is handed are kept. */
@RunWith(RobolectricTestRunner.class)
public class MapSettingProviderTest {

    /** The settings manager is made once per process: one made in an earlier test would keep that test's stores. */
    @Before
    public void forgetManager() throws Exception {
        Field instance = SettingConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theSelectionPageItOpensKeepsTheNavigationAppTheDriverPicksForTheBusiness() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "org.example.maps";
        maps.activityInfo.name = "org.example.maps.Open";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")), maps);
        MapSettingProvider provider = new MapSettingProvider(home, 7);

        provider.openPage(home, 1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MapSettingSelectedActivity.class.getName(), opened.getComponent().getClassName());
        MapSettingSelectedActivity page = Robolectric.buildActivity(MapSettingSelectedActivity.class, opened).setup().get();
        RadioGroup choices = (RadioGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        choices.check(2);

        assertEquals("org.example.maps", provider.getSettingByKey("naviType"));
    }

    @Test
    public void theDriverFactsItIsHandedAreKeptWithAMissingPhoneAsEmpty() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new MapSettingProvider(home, 7).addExtraDriverInfo("Lin", 1, null, "t-7", 40, "6.1");

        ExtraDriverInfo kept = new MapSettingProvider(home, 7).getDriverInfo();
        assertEquals("Lin", kept.name);
        assertEquals("", kept.phone);
        assertEquals("t-7", kept.token);
    }
}
