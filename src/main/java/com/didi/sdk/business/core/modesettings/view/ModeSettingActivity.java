package com.didi.sdk.business.core.modesettings.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.modesettings.ModeSettingHelper;

/** The page that holds the mode settings page alone; it ends when the settings page closes. */
public class ModeSettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ModeSettingHelper.showPage(this);
        }
    }
}
