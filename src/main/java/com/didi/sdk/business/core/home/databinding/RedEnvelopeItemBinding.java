/*
 * Binds the red-envelope item layout, whose FrameLayout root holds one image and one cash-back
 * text view. An inflate overload creates the tree and passes it to bind, which fetches both
 * children by ID. bind returns an instance only if both exist and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class RedEnvelopeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final KfTextView cashBackTxtView;
    @NonNull
    public final ImageView iconImageView;

    /**
     * The parameter order (image, then text) differs from the field declaration order, and bind
     * passes its arguments in this constructor order.
     */
    private RedEnvelopeItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView iconImageView,
            @NonNull KfTextView cashBackTxtView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.cashBackTxtView = cashBackTxtView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView();
    }

    @NonNull
    public FrameLayout rootView() {
        return rootView;
    }

    @NonNull
    public static RedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens through addView below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hh_home_layout_view_red_envelope_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedEnvelopeItemBinding bind(@NonNull View rootView) {

        int id;
        // id is set before each lookup, so a break leaves it on the absent view. If both views are
        // missing, iv_red_image is checked first and is the one reported.
        missingId: {
            id = R.id.iv_red_image;
            ImageView iconImageView = rootView.findViewById(id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.ktv_cash_back;
            KfTextView cashBackTxtView = rootView.findViewById(id);
            if (cashBackTxtView == null) {
                break missingId;
            }

            // The cast assumes a FrameLayout root, and any other root type throws
            // ClassCastException.
            return new RedEnvelopeItemBinding((FrameLayout) rootView, iconImageView, cashBackTxtView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
