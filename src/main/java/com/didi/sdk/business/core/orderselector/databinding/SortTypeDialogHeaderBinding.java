/*
 * Wraps the sort-type dialog header layout, a RelativeLayout holding a title text view, in a
 * binding object. inflate builds the view tree and hands it to bind, which resolves the single
 * required child and fails at once when it is absent.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class SortTypeDialogHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    
    public final KfTextView titleView;

    
    private SortTypeDialogHeaderBinding(final RelativeLayout rootView, final KfTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }




    @NonNull
    public static SortTypeDialogHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortTypeDialogHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        
        // The parent only shapes the root's layout params here; adding it to the parent is the
        // separate step below.
        final View root = inflater.inflate(R.layout.hh_orderselector_layout_order_sort_type_dialog_header, parent, false);
        // A true flag with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortTypeDialogHeaderBinding bind(@NonNull final View contentView) {

        
        final KfTextView titleView = contentView.findViewById(R.id.titleView);
        // Only one view is looked up, so its ID constant is used directly in the message instead
        // of a tracking variable.
        if (titleView == null) {
            final String missingId = contentView.getResources().getResourceName(R.id.titleView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout.
        return new SortTypeDialogHeaderBinding((RelativeLayout) contentView, titleView);
    }
}
