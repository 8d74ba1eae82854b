package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.storage.SettingStorage;

/**
 * The navigation settings page of a business: switches for the traffic, the guide line to the
 * destination, the full broadcast, the voice assistant and the location record. Each change is kept
 * in the business's settings storage (on the device when the page is opened to use it).
 */
public class MapSettingNavigationActivity extends FragmentActivity {
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_USE_STORAGE = "isUseStorage";
    public static final String EXTRA_BIZ_TYPE = "bizType";
    public static final String EXTRA_NIGHT = "is_night";

    private SettingStorage storage;

    /** Opens the page for the business from the page named by tag. */
    public static void start(FragmentActivity activity, String tag, boolean useStorage, int bizType, boolean isNight) {
        Intent intent = new Intent(activity, MapSettingNavigationActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_USE_STORAGE, useStorage);
        intent.putExtra(EXTRA_BIZ_TYPE, bizType);
        intent.putExtra(EXTRA_NIGHT, isNight);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        storage = new SettingStorage(this, intent.getIntExtra(EXTRA_BIZ_TYPE, 0),
                intent.getBooleanExtra(EXTRA_USE_STORAGE, true));
        MapSettingData data = storage.load();
        final MapSettingData settings = data != null ? data : new MapSettingData();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(toggle(this, R.string.map_setting_traffic, settings.traffic, (b, on) -> {
            settings.traffic = on;
            keep(settings);
        }));
        list.addView(toggle(this, R.string.map_setting_guide_line, settings.dstGuideLine, (b, on) -> {
            settings.dstGuideLine = on;
            keep(settings);
        }));
        list.addView(toggle(this, R.string.map_setting_full_broadcast, settings.broadCast == 0, (b, on) -> {
            settings.broadCast = on ? 0 : 1;
            keep(settings);
        }));
        list.addView(toggle(this, R.string.map_setting_voice_assistant, settings.voiceAssist, (b, on) -> {
            settings.voiceAssist = on;
            keep(settings);
        }));
        list.addView(toggle(this, R.string.map_setting_record_location, settings.recordLocation, (b, on) -> {
            settings.recordLocation = on;
            keep(settings);
        }));
        ScrollView root = new ScrollView(this);
        root.addView(list);
        setContentView(root);
    }

    private void keep(MapSettingData settings) {
        settings.isUploadSuccess = false;
        storage.save(settings);
    }

    static Switch toggle(Context context, int text, boolean on, CompoundButton.OnCheckedChangeListener listener) {
        Switch view = new Switch(context);
        view.setText(text);
        view.setChecked(on);
        view.setOnCheckedChangeListener(listener);
        return view;
    }
}
