/*
 * Holds typed references to the views of the common order card layout, either inflating that
 * layout or binding an already inflated view tree. Both inflate overloads end in bind, which looks
 * each child up by id in a fixed order and throws on the first one absent, so a constructed
 * binding has every field non-null. The root view is stored twice, as the private root layout and
 * as the public rootCard, and must be a LinearLayout.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.broadorder.BroadOrderTagFlowLayout;

public final class CommonOrderCardBinding implements ViewBinding {
    /**
     * Returned by both getRootLayout and getRoot; the same object as rootCard.
     */
    private final LinearLayout rootLayout;
    public final KfTextView btGrab;
    public final LinearLayout flHeader;
    public final View line;
    public final LinearLayout llCardInfo;
    public final LinearLayout rootCard;
    public final AutoFitNetImageView orderTypeTagView;
    public final NetImageView orderTypeTipsIcon;
    public final BroadOrderTagFlowLayout tflPriceTagFlow;
    public final KfTextView tvAddressFrom;
    public final KfTextView tvAddressFromDot;
    public final KfTextView addressTo;
    public final KfTextView addressToDot;

    private CommonOrderCardBinding(LinearLayout rootLayout, KfTextView btGrab,
                                   LinearLayout flHeader, View line, LinearLayout llCardInfo,
                                   LinearLayout rootCard, AutoFitNetImageView orderTypeTagView,
                                   NetImageView orderTypeTipsIcon,
                                   BroadOrderTagFlowLayout tflPriceTagFlow,
                                   KfTextView tvAddressFrom, KfTextView tvAddressFromDot,
                                   KfTextView addressTo, KfTextView addressToDot) {
        this.rootLayout = rootLayout;
        this.btGrab = btGrab;
        this.flHeader = flHeader;
        this.line = line;
        this.llCardInfo = llCardInfo;
        this.rootCard = rootCard;
        this.orderTypeTagView = orderTypeTagView;
        this.orderTypeTipsIcon = orderTypeTipsIcon;
        this.tflPriceTagFlow = tflPriceTagFlow;
        this.tvAddressFrom = tvAddressFrom;
        this.tvAddressFromDot = tvAddressFromDot;
        this.addressTo = addressTo;
        this.addressToDot = addressToDot;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static CommonOrderCardBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static CommonOrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The literal false keeps the inflater from attaching, so it returns the inflated root
        // itself; the parent still lets it derive layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.hh_state_detection_item_item_common_cyboarg_order_card_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonOrderCardBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported
        int id;
        // Each step stores the id before the lookup, so breaking out of this block leaves id at
        // the first view not found, and later views are not checked.
        missingId:
        {
            id = R.id.bt_grab;
            KfTextView btGrab = rootView.findViewById(id);
            if (btGrab == null) {
                break missingId;
            }

            id = R.id.fl_header;
            LinearLayout flHeader = rootView.findViewById(id);
            if (flHeader == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_card_info;
            LinearLayout llCardInfo = rootView.findViewById(id);
            if (llCardInfo == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as rootCard, so a root that is not a
            // LinearLayout fails with a ClassCastException once the first four views are found.
            LinearLayout rootCard = (LinearLayout) rootView;

            id = R.id.orderTypeTagView;
            AutoFitNetImageView orderTypeTagView = rootView.findViewById(id);
            if (orderTypeTagView == null) {
                break missingId;
            }

            id = R.id.orderTypeTipsIcon;
            NetImageView orderTypeTipsIcon = rootView.findViewById(id);
            if (orderTypeTipsIcon == null) {
                break missingId;
            }

            id = R.id.tfl_price_tag_flow;
            BroadOrderTagFlowLayout tflPriceTagFlow = rootView.findViewById(id);
            if (tflPriceTagFlow == null) {
                break missingId;
            }

            id = R.id.tv_address_from;
            KfTextView tvAddressFrom = rootView.findViewById(id);
            if (tvAddressFrom == null) {
                break missingId;
            }

            id = R.id.tv_address_from_dot;
            KfTextView tvAddressFromDot = rootView.findViewById(id);
            if (tvAddressFromDot == null) {
                break missingId;
            }

            id = R.id.tv_address_to;
            KfTextView addressTo = rootView.findViewById(id);
            if (addressTo == null) {
                break missingId;
            }

            id = R.id.tv_address_to_dot;
            KfTextView addressToDot = rootView.findViewById(id);
            if (addressToDot == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root is cast again for the
            // private root field.
            return new CommonOrderCardBinding((LinearLayout) rootView, btGrab, flHeader, line, llCardInfo, rootCard,
                    orderTypeTagView, orderTypeTipsIcon, tflPriceTagFlow, tvAddressFrom, tvAddressFromDot, addressTo,
                    addressToDot);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a missing line
        // view reports a name ending in id/line.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying that name tells the caller which required view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
