package com.didi.map.setting.sdk.pathprefer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.didi.map.setting.sdk.QuickSettingModel;
import com.didi.map.setting.sdk.R;

/**
 * The route preferences of a quick-settings window: avoid jams, no highways, avoid tolls, highways
 * first, laid out in rows of the given number of columns. Each change is kept in the window's model as
 * the sum of the chosen preferences' bits, and the listener hears it.
 */
public class PathPreferenceView extends LinearLayout {
    public static final int AVOID_JAM = 1;
    public static final int NO_HIGHWAY = 2;
    public static final int AVOID_TOLL = 4;
    public static final int HIGHWAY_FIRST = 8;

    private static final int[] BITS = {AVOID_JAM, NO_HIGHWAY, AVOID_TOLL, HIGHWAY_FIRST};
    private static final int[] TEXTS = {R.string.map_quick_setting_avoid_jam, R.string.map_quick_setting_no_highway,
            R.string.map_quick_setting_avoid_toll, R.string.map_quick_setting_highway_first};

    /** Hears a change of the preferences. */
    public interface OnOperationListener {
        void onOperationChanged();
    }

    private QuickSettingModel model;
    private OnOperationListener listener;

    public PathPreferenceView(Context context) {
        this(context, null);
    }

    public PathPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setup(QuickSettingModel model, boolean isNight, int columns) {
        this.model = model;
        removeAllViews();
        int preference = model.getPathPreference();
        LinearLayout row = null;
        for (int i = 0; i < BITS.length; i++) {
            if (row == null || row.getChildCount() >= Math.max(1, columns)) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final int bit = BITS[i];
            CheckBox box = new CheckBox(getContext());
            box.setText(TEXTS[i]);
            box.setTextColor(isNight ? Color.parseColor("#FFADADAD") : Color.parseColor("#FF000000"));
            box.setChecked((preference & bit) != 0);
            box.setOnCheckedChangeListener((button, checked) -> {
                if (this.model == null) {
                    return;
                }
                int current = this.model.getPathPreference();
                this.model.setPathPreference(checked ? current | bit : current & ~bit);
                if (listener != null) {
                    listener.onOperationChanged();
                }
            });
            row.addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    /** Stops telling the listener. */
    public void clear() {
        listener = null;
    }

    /** Lets go of the model and the preferences' views. */
    public void clear(Context context) {
        model = null;
        removeAllViews();
    }
}
