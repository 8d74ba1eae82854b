/*
 * Inflates or wraps the county-order container layout and keeps typed references to its root
 * LinearLayout, a CountyOrderSwitchFoldView and a SwitchItemView. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed order and builds the instance only when all are
 * found. The fields are final, so one binding stays tied to one view tree.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.business.core.modesettings.view.widgets.SwitchItemView;
import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView;

public final class CountyOrderContainerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CountyOrderSwitchFoldView switchFoldView;
    public final SwitchItemView switchItemView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Delegates to getRootLayout so ViewBinding callers and typed callers get the same
        // LinearLayout.
        return getRootLayout();
    }

    private CountyOrderContainerBinding(LinearLayout linearLayout,
        CountyOrderSwitchFoldView countyOrderSwitchFoldView, SwitchItemView switchItemView) {
        this.rootView = linearLayout;
        this.switchFoldView = countyOrderSwitchFoldView;
        this.switchItemView = switchItemView;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static CountyOrderContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CountyOrderContainerBinding inflate(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean z) {
        // The parent is given to the inflater with attaching off, so the root's layout params are
        // resolved against viewGroup while adding stays under the z check; when z is true,
        // viewGroup must not be null because addView is called on it.
        View inflate = layoutInflater
            .inflate(R.layout.hh_modesettings_layout_county_order_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CountyOrderContainerBinding bind(View view) {
        // i always holds the ID last searched, so the exception below names the first missing
        // child; e.g. if the fold view is found but the item view is not, the message carries the
        // resource name of county_order_switch_item_view.
        int i = R.id.county_order_switch_fold_view;
        CountyOrderSwitchFoldView countyOrderSwitchFoldView =
            view.findViewById(i);
        if (countyOrderSwitchFoldView != null) {
            i = R.id.county_order_switch_item_view;
            SwitchItemView switchItemView =
                view.findViewById(i);
            if (switchItemView != null) {
                // The cast requires the root to be a LinearLayout; any other root type throws
                // ClassCastException here.
                return new CountyOrderContainerBinding((LinearLayout) view, countyOrderSwitchFoldView,
                    switchItemView);
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
