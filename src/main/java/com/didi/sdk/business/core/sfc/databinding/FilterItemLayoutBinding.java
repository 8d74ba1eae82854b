/*
 * Binds the filter item layout, whose root is a LinearLayout holding one required TextView, so
 * callers avoid repeated view lookups. The inflate overloads build the view tree from the layout
 * resource and hand it to bind. bind looks up the text view and either builds the binding or
 * throws naming the missing id. bind can also be called directly on a view that was already
 * inflated.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class FilterItemLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot; bind requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView tvFilterName;

    private FilterItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFilterName) {
        this.rootView = rootView;
        this.tvFilterName = tvFilterName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent while the check below decides on attaching; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.hh_sfc_layout_filter_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterItemLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tv_filter_name;
            TextView tvFilterName = rootView.findViewById(id);
            if (tvFilterName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a LinearLayout.
            return new FilterItemLayoutBinding((LinearLayout) rootView, tvFilterName);
        }
        // Reached only by a break, so id holds the id whose lookup returned null; getResourceName
        // turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
