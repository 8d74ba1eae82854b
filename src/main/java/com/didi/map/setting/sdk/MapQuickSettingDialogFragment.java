package com.didi.map.setting.sdk;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.AppInfo;

/**
 * The base of a map quick-settings window: it reads the window's arguments (night, tag, storage,
 * business, the landscape view's width and margin), builds the subclass's layout over the business's
 * settings model, sets up its buttons (traffic, broadcast detail, direction, the navigation voice, the
 * way to the full settings page), themes it once shown, closes it after a while without the driver
 * touching it, and keeps the changed settings when it goes.
 */
public abstract class MapQuickSettingDialogFragment extends DialogFragment {
    /** How long the window stays without the driver touching it, in ms. */
    public static final long AUTO_DISMISS_MS = 10_000;

    protected boolean isNight;
    protected boolean isLandscape;
    protected String tag;
    /** The window's page name in the tracking events and for the settings page it opens. */
    protected String LAYOUT_ID;
    protected int viewWidth;
    protected int leftMargin;
    protected View rootView;
    protected View btnView;
    protected View bottomButton;
    protected TextView trafficText;
    protected ImageView directionIcon;
    protected TextView directionText;
    protected QuickSettingModel model;
    protected NavSetting navSetting;
    /** The settings as the window opened, for the change events. */
    protected boolean beforeTraffic;
    protected boolean beforeBroadCast;
    protected int beforeViewModel;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismissAllowingStateLoss;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        Bundle args = getArguments();
        if (args != null) {
            isNight = args.getBoolean("is_night", false);
            tag = args.getString("tag");
            viewWidth = args.getInt("view_width", 0);
            leftMargin = args.getInt("left_margin", 0);
        }
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        LAYOUT_ID = isLandscape ? "quick_setting_landscape" : "quick_setting";
        model = new QuickSettingModel(requireContext(), args == null ? 0 : args.getInt("bizType", 0),
                args == null || args.getBoolean("isUseStorage", true));
        navSetting = model.getSetting();
        beforeTraffic = navSetting.traffic;
        beforeBroadCast = navSetting.broadCast;
        beforeViewModel = navSetting.viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            applyTheme();
        }
        onUserInteraction();
    }

    protected abstract int getLayoutId();

    /** Opens the full settings page. */
    protected abstract void openSettingsPage();

    protected abstract void applyTheme();

    protected abstract void setupTrafficButton();

    protected abstract void setupTtsButton();

    protected abstract void setupDirectionButton();

    /** Colours a button's text for day or night, selected when the setting is on. */
    protected abstract void updateTextStyle(TextView textView, boolean isNight, boolean isEnable);

    protected void setupViews() {
        btnView = rootView.findViewById(R.id.map_quick_setting_view_layout);
        trafficText = rootView.findViewById(R.id.map_quick_setting_text_traffic);
        bottomButton = rootView.findViewById(R.id.map_quick_setting_bottom_button);
        bottomButton.setOnClickListener(v -> {
            openSettingsPage();
            dismiss();
        });
        final View navVoice = rootView.findViewById(R.id.map_quick_setting_icon_navvoice);
        navVoice.setSelected(navSetting.broadCast);
        navVoice.setOnClickListener(v -> {
            onUserInteraction();
            v.setSelected(!v.isSelected());
            navSetting.broadCast = v.isSelected();
        });
        setupTrafficButton();
        setupTtsButton();
        setupDirectionButton();
    }

    /** The driver touched the window: it stays another while. */
    protected void onUserInteraction() {
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, AUTO_DISMISS_MS);
    }

    protected String getDriverId() {
        return AppInfo.getInstance().getPid();
    }

    /** The direction's name in the events: "follow" heading up (1), "north" north up (2). */
    protected String viewModelLabel(int viewModel) {
        return viewModel == 1 ? "follow" : viewModel == 2 ? "north" : String.valueOf(viewModel);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(autoDismiss);
        if (model != null) {
            model.save(navSetting);
        }
        super.onDestroy();
    }
}
