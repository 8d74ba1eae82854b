package com.didi.map.setting.sdk;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.storage.SettingStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The page where the driver selects the navigation the business uses: the app's own ("local") or a
 * navigation app on the device (one that opens a place). The choice is kept in the business's
 * settings storage as its navigation type.
 */
public class MapSettingSelectedActivity extends FragmentActivity {
    public static final String NAVI_LOCAL = "local";

    /** Opens the page for the business from the page named by tag. */
    public static void start(FragmentActivity activity, boolean isNight, String tag, boolean useStorage, int bizType) {
        Intent intent = new Intent(activity, MapSettingSelectedActivity.class);
        intent.putExtra(MapSettingNavigationActivity.EXTRA_NIGHT, isNight);
        intent.putExtra(MapSettingNavigationActivity.EXTRA_TAG, tag);
        intent.putExtra(MapSettingNavigationActivity.EXTRA_USE_STORAGE, useStorage);
        intent.putExtra(MapSettingNavigationActivity.EXTRA_BIZ_TYPE, bizType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final SettingStorage storage = new SettingStorage(this,
                intent.getIntExtra(MapSettingNavigationActivity.EXTRA_BIZ_TYPE, 0),
                intent.getBooleanExtra(MapSettingNavigationActivity.EXTRA_USE_STORAGE, true));
        MapSettingData data = storage.load();
        final MapSettingData settings = data != null ? data : new MapSettingData();
        final List<String> choices = navigationChoices();
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < choices.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(NAVI_LOCAL.equals(choices.get(i)) ? getString(R.string.map_setting_navi_local) : choices.get(i));
            group.addView(button);
            if (choices.get(i).equals(settings.naviType)) {
                group.check(button.getId());
            }
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            settings.naviType = choices.get(checkedId - 1);
            settings.isUploadSuccess = false;
            storage.save(settings);
        });
        setContentView(group);
    }

    /** The app's own navigation, then each other app that opens a place. */
    private List<String> navigationChoices() {
        List<String> choices = new ArrayList<>();
        choices.add(NAVI_LOCAL);
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
        for (ResolveInfo info : getPackageManager().queryIntentActivities(geo, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!pkg.equals(getPackageName()) && !choices.contains(pkg)) {
                choices.add(pkg);
            }
        }
        return choices;
    }
}
