/*
 * Wraps one travel list item. inflate builds the item layout and may attach it to a parent, then
 * bind resolves eleven children by ID beneath a ConstraintLayout root. Lookups run in alphabetical
 * ID order inside a labelled block and stop at the first missing view, which is reported by its
 * resource name. The constructor only stores references, so the binding does no work after bind
 * returns.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.sfc.R;

public final class TravelListItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as ConstraintLayout so callers need no
     * cast.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout addressInfo;

    public final LinearLayout carpoolCard;

    public final TextView carpoolButton;

    public final TextView carpoolTitle;

    public final TextView departureTime;

    public final TextView fromAddress;

    public final TextView imStatus;

    public final TextView payStatus;

    public final TextView toAddress;

    public final TextView travelStatus;

    public final TextView travelTag;

    /**
     * Argument order matches both the field order and the lookup order in bind, so adding a view
     * means inserting it at the same position in all three.
     */
    private TravelListItemBinding(ConstraintLayout rootView, LinearLayout addressInfo,
        LinearLayout carpoolCard, TextView carpoolButton, TextView carpoolTitle,
        TextView departureTime, TextView fromAddress, TextView imStatus, TextView payStatus,
        TextView toAddress, TextView travelStatus, TextView travelTag) {
        this.rootView = rootView;
        this.addressInfo = addressInfo;
        this.carpoolCard = carpoolCard;
        this.carpoolButton = carpoolButton;
        this.carpoolTitle = carpoolTitle;
        this.departureTime = departureTime;
        this.fromAddress = fromAddress;
        this.imStatus = imStatus;
        this.payStatus = payStatus;
        this.toAddress = toAddress;
        this.travelStatus = travelStatus;
        this.travelTag = travelTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TravelListItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are dropped and the view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static TravelListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand only when asked; if attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.hh_sfc_layout_travel_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each call performs eleven findViewById searches over the item's tree. For a layout missing
     * tv_pay_status, the first seven lookups succeed and the message names tv_pay_status.
     */
    public static TravelListItemBinding bind(View rootView) {
        // Each lookup stores its ID first so a missing view can be reported by name.
        int id;
        // Leaving this block by break skips the return, so the throw below is the only path taken
        // for a missing view.
        missingId: {
            id = R.id.ll_address_info;
            LinearLayout addressInfo = rootView.findViewById(id);
            if (addressInfo == null) {
                break missingId;
            }

            id = R.id.ll_carpool_card;
            LinearLayout carpoolCard = rootView.findViewById(id);
            if (carpoolCard == null) {
                break missingId;
            }

            id = R.id.tv_carpool_btn;
            TextView carpoolButton = rootView.findViewById(id);
            if (carpoolButton == null) {
                break missingId;
            }

            id = R.id.tv_carpool_title;
            TextView carpoolTitle = rootView.findViewById(id);
            if (carpoolTitle == null) {
                break missingId;
            }

            id = R.id.tv_departure_time;
            TextView departureTime = rootView.findViewById(id);
            if (departureTime == null) {
                break missingId;
            }

            id = R.id.tv_from_address;
            TextView fromAddress = rootView.findViewById(id);
            if (fromAddress == null) {
                break missingId;
            }

            id = R.id.tv_im_status;
            TextView imStatus = rootView.findViewById(id);
            if (imStatus == null) {
                break missingId;
            }

            id = R.id.tv_pay_status;
            TextView payStatus = rootView.findViewById(id);
            if (payStatus == null) {
                break missingId;
            }

            id = R.id.tv_to_address;
            TextView toAddress = rootView.findViewById(id);
            if (toAddress == null) {
                break missingId;
            }

            id = R.id.tv_travel_status;
            TextView travelStatus = rootView.findViewById(id);
            if (travelStatus == null) {
                break missingId;
            }

            id = R.id.tv_travel_tag;
            TextView travelTag = rootView.findViewById(id);
            if (travelTag == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only once all eleven views are found; a root of
            // another type throws ClassCastException here.
            return new TravelListItemBinding((ConstraintLayout) rootView, addressInfo, carpoolCard,
                carpoolButton, carpoolTitle, departureTime, fromAddress, imStatus, payStatus,
                toAddress, travelStatus, travelTag);
        }
        // Turns the numeric ID into its package:type/entry name so the message is readable in
        // logs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
