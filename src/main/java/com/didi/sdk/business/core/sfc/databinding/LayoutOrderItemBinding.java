/*
 * Holds typed references to the views of the order card layout hh_sfc_layout_order_item: a
 * ConstraintLayout root with title, address, distance, price, tag, match-text and invite-button
 * children. Both inflate overloads end in bind, and callers with an already inflated view can call
 * bind directly. bind looks up each child by ID in a fixed order and builds an instance only when
 * all thirteen are found; otherwise it throws before any object exists, so every public field of a
 * built binding is non-null.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.view.button.SecurityGrabButton;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class LayoutOrderItemBinding implements ViewBinding {
    public final LinearLayout cardTitleLayout;
    public final LinearLayout fromAddressLayout;
    public final TextView fromAddressTv;
    public final TextView fromDistTv;
    public final SecurityGrabButton inviteButton;
    public final TextView matchText;
    public final TextView payPriceTv;
    /**
     * The view given to bind, cast to ConstraintLayout; it is private and reached through
     * getRootView or getRoot.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout toAddressLayout;
    public final TextView toAddressTv;
    public final TextView toDistTv;
    public final TextView topRightTagTv;
    public final TextView departureTimeTv;
    public final TagFlowLayout tagFlowLayout;

    @Override
    public View getRoot() {
        // Delegates so getRoot and getRootView always return the same object; only getRootView
        // exposes the narrower ConstraintLayout type.
        return getRootView();
    }

    /**
     * Private, so instances come only from bind. The parameter order differs from the field
     * declaration order, so match arguments by name when adding or removing a view.
     */
    private LayoutOrderItemBinding(ConstraintLayout rootView, LinearLayout cardTitleLayout, LinearLayout fromAddressLayout, LinearLayout toAddressLayout, TagFlowLayout tagFlowLayout, TextView departureTimeTv, TextView fromAddressTv, TextView fromDistTv, SecurityGrabButton inviteButton, TextView matchText, TextView payPriceTv, TextView toAddressTv, TextView toDistTv, TextView topRightTagTv) {
        this.rootView = rootView;
        this.cardTitleLayout = cardTitleLayout;
        this.fromAddressLayout = fromAddressLayout;
        this.toAddressLayout = toAddressLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.departureTimeTv = departureTimeTv;
        this.fromAddressTv = fromAddressTv;
        this.fromDistTv = fromDistTv;
        this.inviteButton = inviteButton;
        this.matchText = matchText;
        this.payPriceTv = payPriceTv;
        this.toAddressTv = toAddressTv;
        this.toDistTv = toDistTv;
        this.topRightTagTv = topRightTagTv;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static LayoutOrderItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from,
        // and nothing is attached; the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    public static LayoutOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attach is always
        // false here and done by addView below, so the view is added at most once.
        View root = inflater.inflate(R.layout.hh_sfc_layout_order_item, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the root has already been added to
        // the parent when the exception is thrown.
        return bind(root);
    }

    public static LayoutOrderItemBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null it still holds that
        // view's ID for the error below. For example, if card_item_title_layout is found but
        // ll_from_address is not, the chain stops with id equal to ll_from_address.
        int id = R.id.card_item_title_layout;
        LinearLayout cardTitleLayout = rootView.findViewById(id);
        if (cardTitleLayout != null) {
            id = R.id.ll_from_address;
            LinearLayout fromAddressLayout = rootView.findViewById(id);
            if (fromAddressLayout != null) {
                id = R.id.ll_to_address;
                LinearLayout toAddressLayout = rootView.findViewById(id);
                if (toAddressLayout != null) {
                    id = R.id.tfl_tag_flow_layout;
                    TagFlowLayout tagFlowLayout = rootView.findViewById(id);
                    if (tagFlowLayout != null) {
                        id = R.id.tv_departure_time;
                        TextView departureTimeTv = rootView.findViewById(id);
                        if (departureTimeTv != null) {
                            id = R.id.tv_from_address;
                            TextView fromAddressTv = rootView.findViewById(id);
                            if (fromAddressTv != null) {
                                id = R.id.tv_from_dist;
                                TextView fromDistTv = rootView.findViewById(id);
                                if (fromDistTv != null) {
                                    id = R.id.tv_invite_btn;
                                    SecurityGrabButton inviteButton = rootView.findViewById(id);
                                    if (inviteButton != null) {
                                        id = R.id.tv_match_text;
                                        TextView matchText = rootView.findViewById(id);
                                        if (matchText != null) {
                                            id = R.id.tv_pay_price;
                                            TextView payPriceTv = rootView.findViewById(id);
                                            if (payPriceTv != null) {
                                                id = R.id.tv_to_address;
                                                TextView toAddressTv = rootView.findViewById(id);
                                                if (toAddressTv != null) {
                                                    id = R.id.tv_to_dist;
                                                    TextView toDistTv = rootView.findViewById(id);
                                                    if (toDistTv != null) {
                                                        id = R.id.tv_top_right_tag;
                                                        TextView topRightTagTv = rootView.findViewById(id);
                                                        if (topRightTagTv != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the cast throws ClassCastException if the root is
                                                            // not a ConstraintLayout.
                                                            return new LayoutOrderItemBinding((ConstraintLayout) rootView, cardTitleLayout, fromAddressLayout, toAddressLayout, tagFlowLayout, departureTimeTv, fromAddressTv, fromDistTv, inviteButton, matchText, payPriceTv, toAddressTv, toDistTv, topRightTagTv);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any null check fails; getResourceName turns the numeric ID into its
        // readable resource name, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
