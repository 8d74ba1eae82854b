/*
 * Shows a map quick-settings dialog with toggles for traffic, voice-prompt mode and map direction,
 * plus a route-preference panel. A static show() packs the options into arguments, and the dialog
 * lifecycle inherited from the parent then calls getLayoutId, setupViews, the button setup methods
 * and applyTheme. setupViews snapshots the starting settings. Each toggle edits the in-memory
 * setting and closes the dialog unless the route panel is visible. onDestroy compares the final
 * values with those snapshots, writes the voice mode back, and for each change sends a tracking
 * event and an in-process broadcast.
 */
package com.didi.map.setting.sdk.haitun;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.setting.sdk.HaiTunSettingNavigationActivity;
import com.didi.map.setting.sdk.MapQuickSettingDialogFragment;
import com.didi.map.setting.sdk.R;
import com.didi.map.setting.sdk.ViewUtils;
import com.didi.map.setting.sdk.Tracker;
import com.didi.map.setting.sdk.pathprefer.PathPreferenceView;

import java.lang.ref.WeakReference;

/**
 * Also listens to the route-preference panel, so that edits made there count as user activity the
 * same way as taps on the toggle buttons.
 */
public class HaiTunQuickSettingDialogFragment extends MapQuickSettingDialogFragment implements PathPreferenceView.OnOperationListener {
    private static final String TAG = "HaiTunQuickSettingDialogFragment";
    
    private PathPreferenceView pathPreferenceView;
    private View backgroundView;
    /**
     * Working voice-prompt mode: 0 is detailed, 1 is brief and 2 is mute. It changes on each tap
     * and is written to the model only in onDestroy.
     */
    private int ttsType;

    /**
     * Starting values captured at the end of setupViews; onDestroy compares against these to
     * decide which change events and broadcasts to send.
     */
    private boolean originalTraffic;
    private boolean originalBroadCast;
    private int originalViewModel;
    /**
     * Read from the arguments in setupViews; it hides the route panel and close text, and it is
     * passed on when the full settings page opens.
     */
    private boolean fastNavi;

    /**
     * Points to the most recently shown dialog so dismissCurrent can reach it without holding a
     * strong static reference to a fragment.
     */
    private static WeakReference<HaiTunQuickSettingDialogFragment> instance;

    /**
     * Does nothing when activity is null. Each call replaces the tracked instance without
     * dismissing an earlier dialog, so dismissCurrent only reaches the latest one.
     */
    public static void show(FragmentActivity activity, boolean isNight, String tag, boolean isFullscreen, boolean isHideNavigation, boolean isFastNavi, String tripId, int viewWidth, int leftMargin) {
        if (activity == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putBoolean("is_night", isNight);
        b.putString("tag", tag);
        b.putBoolean("fullscreen", isFullscreen);
        b.putBoolean("isHideNavigation", isHideNavigation);
        // The storage flag and business type are fixed for every dialog shown from here; only the
        // other values come from the caller.
        b.putBoolean("isUseStorage", true);
        b.putInt("bizType", 30023);
        b.putBoolean("isFastNavi", isFastNavi);
        b.putString("tripId", tripId);
        b.putInt("view_width", viewWidth);
        b.putInt("left_margin", leftMargin);
        HaiTunQuickSettingDialogFragment fragment = new HaiTunQuickSettingDialogFragment();
        // The reference is stored before show(), so dismissCurrent can already find the fragment
        // while the fragment transaction is still pending.
        instance = new WeakReference<>(fragment);
        fragment.setArguments(b);
        fragment.show(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Dismisses the dialog only if it has not been collected, then clears the reference, so a
     * second call does nothing.
     */
    public static void dismissCurrent() {
        if (instance != null) {
            HaiTunQuickSettingDialogFragment fragment = instance.get();
            if (fragment != null) {
                fragment.dismiss();
            }

            instance = null;
        }

    }


    @Override
    protected int getLayoutId() {
        // Chooses the layout from isLandscape, which is a field of the parent class.
        return isLandscape ? R.layout.haitun_quick_setting_dialog_landscape_layout : R.layout.haitun_quick_setting_dialog_layout;
    }

    @Override
    protected void openSettingsPage() {
        // The settings page gets the same tag and the fastNavi value read in setupViews.
        HaiTunSettingNavigationActivity.start(this.getActivity(), LAYOUT_ID, true, this.tag, true, fastNavi);
    }

    @Override
    protected void setupViews() {
        // The parent runs first, because rootView, model and the shared buttons used below come
        // from the parent class.
        super.setupViews();
        // The generic voice toggle is hidden; this dialog uses its own voice-mode button
        // (setupTtsButton) instead.
        rootView.findViewById(R.id.map_quick_setting_navvoice).setVisibility(View.GONE);
        if (isLandscape) {
            View view = rootView.findViewById(R.id.shadow_view_layout);
            // Making the shadow layout clickable keeps taps on it from reaching the views behind
            // it.
            view.setClickable(true);
            backgroundView = rootView.findViewById(R.id.map_quick_setting_view_layout);

            // The shadow area is 20 dp wider than the requested view width; for example, a 300 px
            // view on a 2x density screen gets 300 + 40 = 340 px.
            int parentWidth = ViewUtils.dp2px(getContext(), 20f);
            ViewUtils.setSize(view, true, viewWidth + parentWidth, -3);
            ViewUtils.setMargins(view, true, leftMargin, -3, -3, -3);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to false when the argument is missing, and stays false when there are no
            // arguments at all.
            fastNavi = bundle.getBoolean("isFastNavi", false);
        }

        pathPreferenceView = rootView.findViewById(R.id.path_preference_layout);
        pathPreferenceView.setup(model, isNight, 2);

        // When the route panel is GONE, isPathPreferenceVisible returns false, so in this mode
        // every toggle tap closes the dialog at once.
        if (fastNavi) {
            rootView.findViewById(R.id.map_quick_setting_window_close_text).setVisibility(View.GONE);
            pathPreferenceView.setVisibility(View.GONE);
            rootView.findViewById(R.id.map_quick_setting_window_line).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.map_quick_setting_window_close_text).setOnClickListener(v -> dismiss());
        }
        
        pathPreferenceView.setOnOperationListener(this);

        // Snapshots are taken after all views are set up, so they hold the values as they were
        // when the dialog opened.
        originalTraffic = model.getSetting().traffic;
        originalBroadCast = model.getSetting().broadCast;
        ttsType = model.getTtsType();
        originalViewModel = model.getSetting().viewModel;

    }

    @Override
    protected void applyTheme() {
        TextView closeText = rootView.findViewById(R.id.map_quick_setting_window_close_text);
        View lineView = rootView.findViewById(R.id.map_quick_setting_window_line);
        // getDialog() is used without a null check, so this must run while the dialog exists.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        if (isNight) {
            // backgroundView is assigned only in landscape, so the null check covers a portrait
            // layout.
            if (isLandscape && backgroundView != null) {
                backgroundView.setBackgroundResource(R.drawable.dolphin_setting_top_corner_7_bg_night);
            }
            if (!isLandscape) {

                btnView.setBackgroundResource(R.drawable.map_quick_setting_window_bg_night);
            }
            closeText.setTextColor(Color.parseColor("#FFADADAD"));
            lineView.setBackgroundColor(getResources().getColor(R.color.map_quick_setting_window_line_night_ht));
            bottomButton.setBackgroundResource(R.drawable.map_quick_setting_btn_bg_night_selector_ht);
            // Night mode dims the content behind the dialog a little less (0.4) than day mode
            // (0.5).
            layoutParams.dimAmount = 0.4f;
        } else {
            if (isLandscape && backgroundView != null) {
                backgroundView.setBackgroundResource(R.drawable.dolphin_setting_top_corner_7_bg_day);
            }
            if (!isLandscape) {
                btnView.setBackgroundResource(R.drawable.map_quick_setting_window_bg_day);
            }
            closeText.setTextColor(Color.parseColor("#FF000000"));
            lineView.setBackgroundColor(getResources().getColor(R.color.map_quick_setting_window_line_day_ht));
            bottomButton.setBackgroundResource(R.drawable.map_quick_setting_btn_bg_day_selector_ht);
            layoutParams.dimAmount = 0.5f;
        }
        window.setAttributes(layoutParams);
    }

    @Override
    protected void setupTrafficButton() {
        ImageView trafficIcon = rootView.findViewById(R.id.map_quick_setting_icon_traffic);
        if (isNight) {
            trafficIcon.setImageResource(R.drawable.map_quick_setting_traffic_selector_night_ht);
        } else {
            trafficIcon.setImageResource(R.drawable.map_quick_setting_traffic_selector_day_ht);
        }

        // The label's selected state tracks the toggle, which switches its colour through the
        // selector set in updateTextStyle.
        updateTextStyle(trafficText, isNight, navSetting.traffic);

        trafficIcon.setSelected(navSetting.traffic);
        trafficIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onUserInteraction();
                // The new selected state of the icon becomes the stored traffic value, so the icon
                // and the setting stay in step.
                v.setSelected(!v.isSelected());
                navSetting.traffic = v.isSelected();
                updateTextStyle(trafficText, isNight, navSetting.traffic);

                // 如果路线设置面板不可见，自动收起弹窗
                if (!isPathPreferenceVisible()) {
                    dismiss();
                }
            }
        });
    }


    @Override
    protected void setupTtsButton() {
        ImageView ttsIcon = rootView.findViewById(R.id.map_quick_setting_icon_tts_type);
        updateTtsIcon(ttsIcon);

        TextView ttsTypeText = rootView.findViewById(R.id.map_quick_setting_text_tts_type);
        // Type 0 shows detailed, 1 shows brief, and any other value shows mute.
        ttsTypeText.setText(ttsType == 0 ? R.string.nav_tts_type_detail : (ttsType == 1 ? R.string.nav_tts_type_brief : R.string.nav_tts_type_mute));
        updateTextStyle(ttsTypeText, isNight, true);

        // The icon's tag holds the current mode; switchTtsType reads it, so it must be set before
        // the first tap.
        ttsIcon.setTag(ttsType);
        ttsIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onUserInteraction();
                switchTtsType(ttsTypeText, (ImageView)view);

                // 如果路线设置面板不可见，自动收起弹窗
                if (!isPathPreferenceVisible()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Picks the icon from the ttsType field, not from the view tag. A value outside 0..2 matches
     * no case and leaves the current image unchanged.
     */
    private void updateTtsIcon(ImageView ttsIcon) {
        if (isNight) {
            switch (ttsType) {
                case 0:
                    ttsIcon.setImageResource(R.drawable.map_quick_setting_voice_detail_selector_night_ht);
                    break;
                case 1:
                    ttsIcon.setImageResource(R.drawable.map_quick_setting_voice_brief_selector_night_ht);
                    break;
                case 2:
                    ttsIcon.setImageResource(R.drawable.map_quick_setting_voice_mute_selector_night_ht);
                    break;
            }
        } else {
            switch (ttsType) {
                case 0:
                    ttsIcon.setImageResource(R.drawable.map_quick_setting_voice_detail_selector_day_ht);
                    break;
                case 1:
                    ttsIcon.setImageResource(R.drawable.map_quick_setting_voice_brief_selector_day_ht);
                    break;
                case 2:
                    ttsIcon.setImageResource(R.drawable.map_quick_setting_voice_mute_selector_day_ht);
                    break;
            }
        }
    }

    /**
     * Cycles the mode 0 to 1 to 2 and back to 0, updating the text, the tag and ttsType together.
     * For example, from brief (1) one tap gives mute (2). The unboxing cast needs an Integer tag,
     * and a tag outside 0..2 matches no case, so the mode stays the same.
     */
    private void switchTtsType(TextView ttsTypeText, ImageView ttsIcon) {
        int currentType = (Integer) ttsIcon.getTag();
        switch (currentType) {
            case 0:
                ttsTypeText.setText(R.string.nav_tts_type_brief);
                ttsIcon.setTag(1);
                ttsType = 1;
                break;
            case 1:
                ttsTypeText.setText(R.string.nav_tts_type_mute);
                ttsIcon.setTag(2);
                ttsType = 2;
                break;
            case 2:
                ttsTypeText.setText(R.string.nav_tts_type_detail);
                ttsIcon.setTag(0);
                ttsType = 0;
        }

        // Runs after ttsType is updated, because updateTtsIcon picks the image from that field.
        updateTtsIcon(ttsIcon);
        updateTextStyle(ttsTypeText, isNight, true);
    }

    @Override
    protected void updateTextStyle(TextView textView, boolean isNight, boolean isEnable) {
        // The colour comes from a selector list, so the text colour depends on the selected state
        // set on the next line.
        ColorStateList stateList = isNight ? this.getResources().getColorStateList(R.color.map_quick_setting_text_color_night_selector_ht) : this.getResources().getColorStateList(R.color.map_quick_setting_text_color_day_selector_ht);
        textView.setTextColor(stateList);
        textView.setSelected(isEnable);
    }

    @Override
    protected void setupDirectionButton() {
        directionIcon = rootView.findViewById(R.id.map_quick_setting_icon_direction);
        directionText = rootView.findViewById(R.id.map_quick_setting_text_direction);

        if (isNight) {
            directionText.setTextColor(Color.parseColor("#FF4080FF"));
            directionIcon.setImageResource(navSetting.viewModel == 1 ? R.drawable.map_quick_setting_direction_follow_selector_night_ht : R.drawable.map_quick_setting_direction_north_selector_night_ht);
        } else {
            directionText.setTextColor(Color.parseColor("#FF3344FF"));
            directionIcon.setImageResource(navSetting.viewModel == 1 ? R.drawable.map_quick_setting_direction_follow_selector_day_ht : R.drawable.map_quick_setting_direction_north_selector_day_ht);
        }

        // viewModel 1 means follow-car; every other value is shown as always-north.
        directionText.setText(navSetting.viewModel == 1 ? R.string.map_setting_direction_follow_car : R.string.map_setting_direction_always_north);
        directionIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onUserInteraction();
                // A tap toggles between 1 and 2; a starting value other than 1 (for example 0)
                // becomes 1, which is follow-car.
                if (navSetting.viewModel == 1) {
                    if (isNight) {
                        directionIcon.setImageResource(R.drawable.map_quick_setting_direction_north_selector_night_ht);
                    } else {
                        directionIcon.setImageResource(R.drawable.map_quick_setting_direction_north_selector_day_ht);
                    }

                    directionText.setText(R.string.map_setting_direction_always_north);
                    navSetting.viewModel = 2;
                } else {
                    if (isNight) {
                        directionIcon.setImageResource(R.drawable.map_quick_setting_direction_follow_selector_night_ht);
                    } else {
                        directionIcon.setImageResource(R.drawable.map_quick_setting_direction_follow_selector_day_ht);
                    }

                    directionText.setText(R.string.map_setting_direction_follow_car);
                    navSetting.viewModel = 1;
                }
                // 如果路线设置面板可见，不调用dismiss
                if (!isPathPreferenceVisible()) {
                    dismiss();
                }
           }
        });
    }

    // 检查路线设置面板是否可见
    private boolean isPathPreferenceVisible() {
        // Returns false when the panel is missing or not VISIBLE, so the toggle buttons then
        // dismiss the dialog.
        return pathPreferenceView != null && pathPreferenceView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        // The route panel is cleared before the change checks below and before the parent's
        // onDestroy runs.
        if (pathPreferenceView != null) {
            pathPreferenceView.clear();
            pathPreferenceView.clear(getContext());
        }

        // Only traffic, voice and direction are compared here; the change events compare the
        // current values with the snapshots taken in setupViews.
        if (navSetting != null) {
            if (originalTraffic != navSetting.traffic) {  // 通知路况状态变换
                Tracker.event("com_mapSet_lkkg_ck")
                        .param("driver_id", getDriverId())
                        .param("type_before", beforeTraffic ? "true" : "false")
                        .param("type_after", navSetting.traffic ? "true" : "false")
                        .param("from_page", LAYOUT_ID)
                        .send();
                
                // All four change notices use the same action and are sent through
                // LocalBroadcastManager, so only receivers in this process get them. Receivers
                // tell them apart by setting_nav_tag.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SettingDirectionReceiver");
                intent.putExtra("setting_nav_tag", "traffic");

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }

            if (originalBroadCast != navSetting.broadCast) {  // 通知语音播报状态变换
                Tracker.event("com_mapSet_bbyy_ck")
                        .param("driver_id", getDriverId())
                        .param("type_before", beforeBroadCast ? "true" : "false")
                        .param("type_after", navSetting.broadCast ? "true" : "false")
                        .param("from_page", LAYOUT_ID)
                        .send();
                
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SettingDirectionReceiver");
                intent.putExtra("setting_nav_tag", "voice");
                // The voice and voice-mode notices add from=quick; the traffic and direction
                // notices do not.
                intent.putExtra("from", "quick");

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }

            // Direction labels for the event come from viewModelLabel, for both the earlier and
            // the current value.
            if (originalViewModel != navSetting.viewModel) {  // 通知朝向变换
                Tracker.event("com_mapSet_ctfx_ck")
                        .param("driver_id", getDriverId())
                        .param("type_before", viewModelLabel(beforeViewModel))
                        .param("type_after", viewModelLabel(navSetting.viewModel))
                        .param("from_page", LAYOUT_ID)
                        .send();
                
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SettingDirectionReceiver");
                intent.putExtra("setting_nav_tag", "direction");

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }

        }

        // The voice mode is written back to the model only here, when the dialog is destroyed.
        // Taps that cycle back to the starting mode cause no write, no event and no broadcast.
        if (ttsType != model.getTtsType()) {
            model.setTtsType(ttsType);
            Tracker.event("pub_map_selfdriving_navi_broadcast_mode_bt")
                    .param("passenger_id", getDriverId())
                    .param("type", Integer.valueOf(ttsType))
                    .param("refer", Integer.valueOf(0))
                    .param("from_page", LAYOUT_ID)
                    .send();

            Intent intent = new Intent();
            intent.setAction("android.intent.action.SettingDirectionReceiver");
            intent.putExtra("setting_nav_tag", "tts_broadcast_type");
            intent.putExtra("from", "quick");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        // The parent's onDestroy runs last, so model, navSetting and the context are still in use
        // above it.
        super.onDestroy();
    }



    // PathPreferenceView.OnOperationListener 实现
    @Override
    public void onOperationChanged() {
        // 用户操作了路线设置，重置定时器
        onUserInteraction();
    }
}
