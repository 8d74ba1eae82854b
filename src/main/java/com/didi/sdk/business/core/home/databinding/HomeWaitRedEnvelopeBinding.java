/*
 * Binds the views of the waiting red envelope layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which then delegate to bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order and fails fast on the first one that is
 * absent, so a constructed binding holds every child non-null. The root must be a LinearLayout,
 * because both rootView and rootContainer come from casting it.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.redenvelope.HomeWaitOrderProgressBar;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 首页等待红包布局的视图绑定
 */
public final class HomeWaitRedEnvelopeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, since bind casts the root itself rather than looking up a child
     * with this name.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final LinearLayout cursorContainer;

    @NonNull
    public final ImageView bubbleBg;

    @NonNull
    public final FrameLayout bubbleContainer;

    @NonNull
    public final LottieAnimationView carAnimation;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout progressDotContainer;

    @NonNull
    public final LinearLayout progressRedContainer;

    @NonNull
    public final HomeWaitOrderProgressBar progressBar;

    @NonNull
    public final KfTextView progressTip;

    @NonNull
    public final KfTextView redPrice;

    @NonNull
    public final KfTextView ruleDetail;

    @NonNull
    public final NetImageView slogan;

    @NonNull
    public final KfTextView title;

    /**
     * Private so that bind is the only way to build an instance, which keeps the non-null
     * guarantee on every field.
     */
    private HomeWaitRedEnvelopeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootContainer,
            @NonNull LinearLayout cursorContainer,
            @NonNull ImageView bubbleBg,
            @NonNull FrameLayout bubbleContainer,
            @NonNull LottieAnimationView carAnimation,
            @NonNull ImageView closeIcon,
            @NonNull LinearLayout progressDotContainer,
            @NonNull LinearLayout progressRedContainer,
            @NonNull HomeWaitOrderProgressBar progressBar,
            @NonNull KfTextView progressTip,
            @NonNull KfTextView redPrice,
            @NonNull KfTextView ruleDetail,
            @NonNull NetImageView slogan,
            @NonNull KfTextView title
            ) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.cursorContainer = cursorContainer;
        this.bubbleBg = bubbleBg;
        this.bubbleContainer = bubbleContainer;
        this.carAnimation = carAnimation;
        this.closeIcon = closeIcon;
        this.progressDotContainer = progressDotContainer;
        this.progressRedContainer = progressRedContainer;
        this.progressBar = progressBar;
        this.progressTip = progressTip;
        this.redPrice = redPrice;
        this.ruleDetail = ruleDetail;
        this.slogan = slogan;
        this.title = title;
    }

    /**
     * Returns the same object as getRoot but typed as LinearLayout, so callers can use
     * LinearLayout methods without casting.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWaitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes from the XML are not resolved
        // against any container, and the caller must add the returned root to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWaitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards, so the inflater
        // returns the layout's own root rather than the parent, which bind needs; passing the
        // parent still lets the root's layout attributes be built as that parent's LayoutParams
        // type.
        View root = inflater.inflate(R.layout.hh_home_wait_red_envelope_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWaitRedEnvelopeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path below; id is
        // updated before each lookup so that path knows which view was missing.
        missingId: {
            LinearLayout rootContainer = (LinearLayout) rootView;

            // Lookups run in this fixed order, so if several ids are absent only the first one in
            // this order is reported, for example a layout lacking both iv_close and ktv_title
            // reports iv_close.
            id = R.id.fl_cursor_bubble;
            FrameLayout bubbleContainer = rootView.findViewById(id);
            if (bubbleContainer == null) {
                break missingId;
            }

            id = R.id.iv_bubble_bg;
            ImageView bubbleBg = rootView.findViewById(id);
            if (bubbleBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ktv_progress_tip;
            KfTextView progressTip = rootView.findViewById(id);
            if (progressTip == null) {
                break missingId;
            }

            id = R.id.ktv_red_price;
            KfTextView redPrice = rootView.findViewById(id);
            if (redPrice == null) {
                break missingId;
            }

            id = R.id.ktv_rule_detail;
            KfTextView ruleDetail = rootView.findViewById(id);
            if (ruleDetail == null) {
                break missingId;
            }

            id = R.id.ktv_title;
            KfTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.lav_car;
            LottieAnimationView carAnimation = rootView.findViewById(id);
            if (carAnimation == null) {
                break missingId;
            }

            id = R.id.ll_cursor_container;
            LinearLayout cursorContainer = rootView.findViewById(id);
            if (cursorContainer == null) {
                break missingId;
            }

            id = R.id.ll_progress_dot_container;
            LinearLayout progressDotContainer = rootView.findViewById(id);
            if (progressDotContainer == null) {
                break missingId;
            }

            id = R.id.ll_progress_red_container;
            LinearLayout progressRedContainer = rootView.findViewById(id);
            if (progressRedContainer == null) {
                break missingId;
            }

            id = R.id.niv_slogan;
            NetImageView slogan = rootView.findViewById(id);
            if (slogan == null) {
                break missingId;
            }

            id = R.id.wop_progress_bar;
            HomeWaitOrderProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
          // Reached only when all thirteen looked-up views were found; the root is passed twice,
          // once as rootView and once as rootContainer.
          return new HomeWaitRedEnvelopeBinding((LinearLayout) rootView, rootContainer, cursorContainer, bubbleBg, bubbleContainer, carAnimation, closeIcon, progressDotContainer,progressRedContainer, progressBar, progressTip, redPrice, ruleDetail, slogan, title);
        }
        // Turns the numeric id of the missing view into its resource name, in package:id/entry
        // form, so the exception message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
