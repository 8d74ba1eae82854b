/*
 * Binds the order list footer layout, a FrameLayout holding one footer TextView. inflate creates
 * the tree from the layout resource and passes it to bind. bind finds the text view and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class OrderListFooterBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Footer label, the only child view this binding exposes.
     */
    public final TextView tvFooterText;

    private OrderListFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFooterText) {
        this.rootView = rootView;
        this.tvFooterText = tvFooterText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent; the result is detached and has no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null if attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.hh_sfc_layout_order_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListFooterBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tv_footer_text;
            TextView tvFooterText = rootView.findViewById(id);
            if (tvFooterText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type fails the cast.
            return new OrderListFooterBinding((FrameLayout) rootView, tvFooterText);
        }
        // Only tv_footer_text can break out, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
