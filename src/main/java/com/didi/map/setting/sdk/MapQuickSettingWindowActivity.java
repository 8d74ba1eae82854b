package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.map.setting.sdk.haitun.HaiTunQuickSettingDialogFragment;
import com.didi.nav.sdk.NavSdk;

/**
 * The map quick-settings window opened from the navigation page, which has no activity of its own to
 * hand: a see-through page that shows the quick-settings dialog and goes with it.
 */
public class MapQuickSettingWindowActivity extends FragmentActivity {
    private static final String DIALOG_TAG = "map_quick_setting";

    public static void launch() {
        Context context = NavSdk.getInstance().getAppContext();
        Intent intent = new Intent(context, MapQuickSettingWindowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (DIALOG_TAG.equals(f.getTag()) && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            HaiTunQuickSettingDialogFragment.show(this, false, DIALOG_TAG, false, false, false, "", 0, 0);
        }
    }
}
