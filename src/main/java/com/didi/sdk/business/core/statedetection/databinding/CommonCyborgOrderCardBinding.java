/*
 * Binds the order card layout to typed fields: inflate builds the view tree under an optional
 * parent, then bind looks up each required child by id and passes them to the private constructor.
 * Callers fill the card through the public final fields and place it through getRoot or
 * getRootView, which return the same root that clOrderCard also holds. When a lookup finds
 * nothing, binding stops with a NullPointerException naming that resource, so a partly filled
 * binding is never returned.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class CommonCyborgOrderCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout headContainer;

    public final AutoFitNetImageView ivHeadIcon;

    public final AutoFitNetImageView ivHeadMore;

    public final RecyclerView quickOrderRv;

    public final KfTextView txHeadMore;

    /** The whole card, which opens the order selector when tapped. */
    public final ConstraintLayout clOrderCard;

    private CommonCyborgOrderCardBinding(ConstraintLayout rootView, ConstraintLayout headContainer,
            AutoFitNetImageView ivHeadIcon, AutoFitNetImageView ivHeadMore,
            RecyclerView quickOrderRv, KfTextView txHeadMore) {
        this.rootView = rootView;
        this.headContainer = headContainer;
        this.ivHeadIcon = ivHeadIcon;
        this.ivHeadMore = ivHeadMore;
        this.quickOrderRv = quickOrderRv;
        this.txHeadMore = txHeadMore;
        // clOrderCard is the root object itself, not a separate child, so anything set on it
        // applies to the whole card.
        this.clOrderCard = rootView;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static CommonCyborgOrderCardBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CommonCyborgOrderCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the view joins the parent only through addView
        // below; passing true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.hh_state_detection_item_common_cyborg_order_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonCyborgOrderCardBinding bind(View rootView) {
        int id;
        // A missing view leaves the block with its id for the error below.
        missingId: {
            id = R.id.head_container;
            ConstraintLayout headContainer = rootView.findViewById(id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.iv_head_icon;
            AutoFitNetImageView ivHeadIcon = rootView.findViewById(id);
            if (ivHeadIcon == null) {
                break missingId;
            }

            id = R.id.iv_head_more;
            AutoFitNetImageView ivHeadMore = rootView.findViewById(id);
            if (ivHeadMore == null) {
                break missingId;
            }

            id = R.id.quick_order_rv;
            RecyclerView quickOrderRv = rootView.findViewById(id);
            if (quickOrderRv == null) {
                break missingId;
            }

            id = R.id.tx_head_more;
            KfTextView txHeadMore = rootView.findViewById(id);
            if (txHeadMore == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CommonCyborgOrderCardBinding((ConstraintLayout) rootView, headContainer,
                    ivHeadIcon, ivHeadMore, quickOrderRv, txHeadMore);
        }
        // getResourceName returns the full name, so a layout without tx_head_more gives a message
        // ending in ":id/tx_head_more" after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
