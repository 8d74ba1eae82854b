package com.didi.nav.sdk.driver.widget.light;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.navi.NavMode;
import com.didi.nav.sdk.common.utils.NavViewUtils;

/**
 * The navigation's light bar over a trip page: the host's title bar, the route's title and subtitle,
 * the title bar's items (its views tagged with an Integer position: clicked and selected), and the
 * cancel and complete buttons, shown while expanded. The back key collapses it.
 */
public class LightWidget extends LinearLayout implements NavLightView, NavMode.KeyHandler {
    /** How the bar starts: shown or not. */
    public static class Options {
        public boolean visible = true;
    }

    private final FrameLayout titleBarSlot;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout actions;
    private final Button cancelButton;
    private final Button completeButton;
    private View.OnClickListener itemClickListener;
    private OnItemSelectListener itemSelectListener;
    private NavViewUtils.Listener listener;
    private boolean expanded;
    private int dynamicStatus;

    public LightWidget(Context context, Options options) {
        super(context);
        setOrientation(VERTICAL);
        titleBarSlot = new FrameLayout(context);
        addView(titleBarSlot);
        titleView = new TextView(context);
        addView(titleView);
        subtitleView = new TextView(context);
        addView(subtitleView);
        actions = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.nav_driver_light_cancel);
        completeButton = new Button(context);
        completeButton.setText(R.string.nav_driver_light_complete);
        actions.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actions.addView(completeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(actions);
        setVisible(options == null || options.visible);
        setExpanded(false);
    }

    /** The host's title bar; its views tagged with a position are the bar's items. */
    public void addTitleBarView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        titleBarSlot.addView(view);
        bindItems(view);
    }

    private void bindItems(View view) {
        if (view.getTag() instanceof Integer) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected((Integer) v.getTag());
                    }
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindItems(group.getChildAt(i));
            }
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOnCompleteClickListener(View.OnClickListener listener) {
        completeButton.setOnClickListener(listener);
    }

    public void setListener(NavViewUtils.Listener listener) {
        this.listener = listener;
    }

    /** Expanded, the subtitle and the buttons show; the listener is told of each change. */
    public void setExpanded(boolean expanded) {
        boolean changed = this.expanded != expanded;
        this.expanded = expanded;
        subtitleView.setVisibility(expanded ? VISIBLE : GONE);
        actions.setVisibility(expanded ? VISIBLE : GONE);
        if (changed && listener != null) {
            listener.onExpandChanged(expanded);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    /** Completing is offered only while navigation can run; the dynamic-route state is kept. */
    public void setState(boolean canNavi, int dynamicStatus) {
        completeButton.setEnabled(canNavi);
        this.dynamicStatus = dynamicStatus;
    }

    public int getDynamicStatus() {
        return dynamicStatus;
    }

    /** Behind, the bar sits under the page's other views. */
    public void setBehind(boolean behind) {
        setTranslationZ(behind ? -1f : 0f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && expanded) {
            setExpanded(false);
            return true;
        }
        return false;
    }

    public void release() {
        titleBarSlot.removeAllViews();
        itemClickListener = null;
        itemSelectListener = null;
        listener = null;
    }
}
