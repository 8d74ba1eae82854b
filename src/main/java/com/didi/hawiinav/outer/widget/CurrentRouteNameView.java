/*
 * Shows the current road name as a bold label with a themed background at the bottom of the map
 * view. While a RecordResult2 update is active, it temporarily replaces the name with an animated
 * icon plus text. The view is built and added to the map once in the constructor; setRouteName,
 * setVisible and setNight change it, setAnchor fixes where it sits, and destroy removes it and
 * must be the last call. The animating flag is shared state: while it is set, route names and
 * visibility requests are only stored, and the inactive branch of update restores them.
 */
package com.didi.hawiinav.outer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.navi.core.model.RecordResult2;

public class CurrentRouteNameView {

    private static final int nightTextColor = 0xffe9edf5;
    private static final int dayTextColor = 0xff282e37;
    private static final String dayBackgroundAsset = "map/cur_route_name.9.png";
    private static final String nightBackgroundAsset = "map/cur_route_name_night.9.png";
    private static final String placeholderRoadName = "无名路";
    private static final String rampRoadName = "匝道";
    /**
     * True between an active and an inactive update; gates text and visibility changes.
     */
    private boolean animating = false;
    private String currentRouteName;
    /**
     * Layout inputs remembered from setAnchor so later name or update changes can reposition with
     * the same values.
     */
    private int bottomOffset = 0;
    private int rightInset = 0;
    private int anchorX = 0;
    private LinearLayout spareLayout;
    private LinearLayout container;
    private TextView textView;
    private ImageView iconView;
    /**
     * Last visibility asked for through setVisible, kept so an inactive update can restore it.
     */
    private boolean visibleFlag;
    private AnimationDrawable animation;
    private final Context context;
    private DidiMap map;

    public CurrentRouteNameView(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
        buildView();
    }

    private void buildView() {
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setText("");
        // setPadding takes pixels, so this inset does not scale with density, unlike the 19 dip
        // text size.
        textView.setPadding(12, 0, 12, 2);
        textView.getPaint().setFakeBoldText(true);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(layoutParams);

        iconView = new ImageView(context);
        container.addView(iconView, layoutParams);
        container.addView(textView, layoutParams);
        iconView.setVisibility(View.GONE);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        map.getMapView().addView(container, p);

        setIcon(iconView, false);

        applyTheme(false);
    }

    private void applyTheme(boolean isNight) {
        textView.setTextColor(isNight ? nightTextColor : dayTextColor);
        // If loading or converting the asset throws, the catch logs it; the text colour is already
        // switched, but the background and icon keep the previous theme.
        try {
            String asset = isNight ? nightBackgroundAsset : dayBackgroundAsset;
            Bitmap bitmap = BitmapUtil.getBitmapFromAsset(context, asset);
            NinePatchDrawable npd = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
            container.setBackgroundDrawable(npd);
            setIcon(this.iconView, isNight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRouteName(String routeName) {
        this.currentRouteName = routeName;

        // An empty name, the placeholder name or the ramp name hides the label unless an update is
        // active. Nothing here shows it again; only setVisible or an update can.
        if (isPlaceholder(routeName) && !animating) {
            container.setVisibility(View.GONE);
        }
        // While an update is active the label shows the update text; the new name is only stored,
        // and it is shown when update goes inactive.
        if (!animating) {
            textView.setText(routeName);
        }
        // Relayout because the label width, and so its centred position, changes with the text.
        layoutAt(this.anchorX, this.rightInset, this.bottomOffset);
    }

    private boolean isPlaceholder(String s) {
        return TextUtils.isEmpty(s) || placeholderRoadName.equals(s) || rampRoadName.equals(s);
    }

    public void setNight(boolean isNight) {
        applyTheme(isNight);
    }

    public void setAnchor(int anchorX, int leftPadding, int rightPadding, int bottomPaddingPx) {
        // Example: bottomPaddingPx 50 gives a bottom margin of 44.
        this.bottomOffset = bottomPaddingPx - 6;
        this.anchorX = anchorX;
        this.rightInset = rightPadding;

        layoutAt(anchorX, rightPadding, bottomOffset);
    }

    // Centres the view horizontally in the space between anchorX and the right inset.
    private void layoutAt(int anchorX, int rightPadding, int bottomOffset) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (p != null) {
            int mapWidth = map != null ? map.getMapView().getWidth() :
                    context.getResources().getDisplayMetrics().widthPixels;
            container.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int selfWidth = container.getMeasuredWidth();
            // Switching to left gravity, from the centred gravity set in buildView, makes
            // leftMargin the sole horizontal position.
            p.gravity = Gravity.BOTTOM | Gravity.LEFT;
            // Example: map width 1080, anchorX 200, rightPadding 80 and label width 300 give (1080
            // - 200 - 80) / 2 + 200 - 150 = 450.
            p.leftMargin = (mapWidth - anchorX - rightPadding) / 2 + anchorX - selfWidth / 2;
            p.bottomMargin = bottomOffset;
            container.setLayoutParams(p);
        }
    }

    private void setIcon(ImageView imageView, boolean isNight) {
        // Stop the old drawable before replacing it so a theme switch does not leave it running;
        // the new one is started only if an update is active.
        if (animation != null) {
            animation.stop();
        }
        imageView.setImageResource(isNight ? R.drawable.vdr_night_icon_animate : R.drawable.vdr_day_icon_animate);
        animation = (AnimationDrawable) imageView.getDrawable();
        if (animating) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    public void setVisible(boolean visible) {
        // Checks the text on screen, not the stored name, so during an update the update text
        // decides this.
        boolean isGone = this.isPlaceholder(textView.getText().toString());
        if (isGone) visible = false;

        visibleFlag = visible;

        // The request is still stored above, so an inactive update applies it later.
        if (animating) return;

        int op = visible ? View.VISIBLE : View.GONE;
        if (container.getVisibility() != op) {
            container.setVisibility(op);
        }
    }

    public float getHeight() {
        container.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return container.getMeasuredHeight();
    }

    public void update(RecordResult2 model) {
        if (model.active) {
            // Shown even if setVisible asked to hide it or the road name is a placeholder.
            container.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            this.textView.setText(model.text);
            animating = true;
            if (animation != null) animation.start();
        } else {
            // Visible again only if the stored name is a real road name and the last setVisible
            // request was true.
            int op = (isPlaceholder(currentRouteName) || !visibleFlag) ? View.GONE : View.VISIBLE;
            container.setVisibility(op);
            iconView.setVisibility(View.GONE);
            textView.setText(currentRouteName);
            animating = false;
            if (animation != null) animation.stop();
        }

        layoutAt(anchorX, rightInset, bottomOffset);
    }

    public void destroy() {
        map.getMapView().removeView(container);
        container = null;
        textView = null;
        map = null;
    }
}
