package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View binding for the way point row of the order card, and of the serial order card
 * ({@code hh_broadorder_serial_order_card_way_point_layout}).
 */
public final class WayPointCardBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView icon;

    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout as getRootLayout, widened to View for the ViewBinding
        // contract.
        return getRootLayout();
    }

    private WayPointCardBinding(ConstraintLayout rootView, ImageView icon, KfTextView address) {
        this.rootView = rootView;
        this.icon = icon;
        this.address = address;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /** Inflates the serial order card's way point row. */
    public static WayPointCardBinding inflateSerial(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates with attachToParent false so the root gets the parent's layout params without
        // being added; it is added by hand below when asked.
        View root = inflater.inflate(R.layout.hh_broadorder_serial_order_card_way_point_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates the layout from {@link LayoutInflater}.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The bound view.
     */
    public static WayPointCardBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout from {@link LayoutInflater}.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent view that this view will be attached to.
     * @param attachToParent Whether this inflated view will be added to its parent.
     * @return The bound view.
     */
    public static WayPointCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Always inflated with attachToRoot false and added by hand below, so bind receives the
        // inflated root and not the parent.
        View root = inflater.inflate(R.layout.hh_broadorder_order_card_way_point_layout, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided content to this view.
     *
     * @param rootView The root view of the layout to be bound, this is a convenience reference
     * to the result of {@link #getRoot()}.
     * @return the bound view.
     */
    public static WayPointCardBinding bind(View rootView) {
        // Holds the id last looked up, so the error below names the first view that is missing.
        int id;
        // Each failed lookup breaks out of this block; only a layout that has both views reaches
        // the return.
        missingId: {
            id = R.id.img_order_card_ordinary_area_icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.text_order_card_ordinary_area_address;
            KfTextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the given view is not a
            // ConstraintLayout.
            return new WayPointCardBinding((ConstraintLayout) rootView, icon, address);
        }
        // getResourceName throws if the id is unknown to these resources; otherwise the error
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final KfTextView address;
}
