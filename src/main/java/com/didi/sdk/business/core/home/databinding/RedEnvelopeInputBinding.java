/*
 * Wraps an inflated red-envelope input layout and exposes its ten required child views as final
 * fields, so callers can read them directly instead of repeating findViewById. Either inflate
 * overload builds the view tree from the layout resource and passes its root to bind. bind looks
 * up each child by ID in a fixed order and builds an instance only when every child is present.
 * The first absent ID ends binding with a NullPointerException that names it, and a root that is
 * not a FrameLayout fails the cast. An instance holds nothing but these view references.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class RedEnvelopeInputBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout. getRoot and rootView return this same reference.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final NetImageView iconImageView;
    @NonNull
    public final NetImageView retentionTagImageView;
    @NonNull
    public final NetImageView topImageView;
    @NonNull
    public final LinearLayout retentionLayout;
    @NonNull
    public final TextView cancelBtn;
    @NonNull
    public final TextView continueBtn;
    @NonNull
    public final KfTextView popupSourceTxtView;
    @NonNull
    public final KfTextView priceTxtView;
    @NonNull
    public final KfTextView titleTxtView;
    @NonNull
    public final KfTextView retentionTopTitleTxtView;

    /**
     * The constructor is private, so instances come only from bind, which has already null-checked
     * every argument before calling here.
     */
    private RedEnvelopeInputBinding(@NonNull FrameLayout rootView,
            @NonNull NetImageView iconImageView,
            @NonNull NetImageView retentionTagImageView,
            @NonNull NetImageView topImageView,
            @NonNull LinearLayout retentionLayout,
            @NonNull TextView cancelBtn,
            @NonNull TextView continueBtn,
            @NonNull KfTextView popupSourceTxtView,
            @NonNull KfTextView priceTxtView,
            @NonNull KfTextView titleTxtView,
            @NonNull KfTextView retentionTopTitleTxtView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.retentionTagImageView = retentionTagImageView;
        this.topImageView = topImageView;
        this.retentionLayout = retentionLayout;
        this.cancelBtn = cancelBtn;
        this.continueBtn = continueBtn;
        this.popupSourceTxtView = popupSourceTxtView;
        this.priceTxtView = priceTxtView;
        this.titleTxtView = titleTxtView;
        this.retentionTopTitleTxtView = retentionTopTitleTxtView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Meets the ViewBinding contract by delegating to the typed accessor, so both methods hand
        // back the identical FrameLayout.
        return rootView();
    }

    @NonNull
    public FrameLayout rootView() {
        return rootView;
    }

    @NonNull
    public static RedEnvelopeInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout params from, so the returned
        // root is detached and its XML layout_ attributes are not turned into params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedEnvelopeInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to inflate is always false, so inflate returns the layout's own
        // root and not the parent, while the parent still supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is then called on it
        // directly.
        View root = inflater.inflate(R.layout.hh_home_red_envelope_inpt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedEnvelopeInputBinding bind(@NonNull View rootView) {

        // Holds the ID currently being looked up. Because it is assigned before each findViewById,
        // after a break it names exactly the view that was missing.
        int id;
        // This labeled block acts as an early exit. Any break skips the return and falls through
        // to the error path below, so only a full pass reaches the constructor.
        missingId: {
            id = R.id.niv_red_envelope_icon;
            NetImageView iconImageView = rootView.findViewById(id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.niv_retention_tag;
            NetImageView retentionTagImageView = rootView.findViewById(id);
            if (retentionTagImageView == null) {
                break missingId;
            }

            id = R.id.niv_top_image;
            NetImageView topImageView = rootView.findViewById(id);
            if (topImageView == null) {
                break missingId;
            }

            id = R.id.retention_layout;
            LinearLayout retentionLayout = rootView.findViewById(id);
            if (retentionLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.tv_continue_btn;
            TextView continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.tv_popup_source;
            KfTextView popupSourceTxtView = rootView.findViewById(id);
            if (popupSourceTxtView == null) {
                break missingId;
            }

            id = R.id.tv_red_envelope_price;
            KfTextView priceTxtView = rootView.findViewById(id);
            if (priceTxtView == null) {
                break missingId;
            }

            id = R.id.tv_red_envelope_title;
            KfTextView titleTxtView = rootView.findViewById(id);
            if (titleTxtView == null) {
                break missingId;
            }

            id = R.id.tv_retention_top_title;
            KfTextView retentionTopTitleTxtView = rootView.findViewById(id);
            if (retentionTopTitleTxtView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout. Any other root type throws
            // ClassCastException here, not the missing-ID error.
            return new RedEnvelopeInputBinding((FrameLayout) rootView, iconImageView,
                    retentionTagImageView, topImageView, retentionLayout, cancelBtn, continueBtn,
                    popupSourceTxtView, priceTxtView, titleTxtView, retentionTopTitleTxtView);
        }
        // The checks run top to bottom, so only the first missing view is reported. For example,
        // if both niv_top_image and tv_cancel_btn are absent, id still holds niv_top_image, and
        // getResourceName returns its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
