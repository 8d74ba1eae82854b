/*
 * Holds typed references to the child views of one inflated card layout. The inflate methods turn
 * the layout resource into a view tree, optionally add it to a parent, and hand it to bind. bind
 * looks up nineteen child views by id in a fixed order and keeps them in public final fields. The
 * first lookup that returns null stops the chain and throws a NullPointerException naming that
 * resource. Callers read the fields directly and reach the root through getRoot or getRootLayout.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class BeforeOrderCardBinding implements ViewBinding {
    /**
     * The inflated root itself, kept private and exposed only through getRootLayout and getRoot.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Every public field is non-null in a constructed binding, because bind calls the constructor
     * only after each lookup has returned a view.
     */
    public final RelativeLayout addressLayout;

    public final KfTextView dateTv;

    public final View divideView;

    public final KfTextView fromDistText;

    public final ConstraintLayout fromLayout;

    public final KfTextView fromText;

    public final RelativeLayout imLayout;

    public final ImUnReadMsgCountView imNumView;

    public final KfTextView matchText;

    public final KfTextView nicknameText;

    public final NetImageView passengerHeaderImage;

    public final RelativeLayout passengerLayout;

    public final NetImageView phoneImage;

    public final KfTextView priceText;

    public final KfTextView tagText;

    public final TagFlowLayout tagFlowLayout;

    public final LinearLayout titleLayout;

    public final KfTextView toDistText;

    public final KfTextView toText;

    /**
     * Satisfies ViewBinding by returning the same object as getRootLayout, typed as a plain View.
     */
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Private, so bind is the only way to create an instance; the arguments follow the field
     * declaration order.
     */
    private BeforeOrderCardBinding(ConstraintLayout rootLayout, RelativeLayout addressLayout, KfTextView dateTv, View divideView, KfTextView fromDistText, ConstraintLayout fromLayout, KfTextView fromText, RelativeLayout imLayout, ImUnReadMsgCountView imNumView, KfTextView matchText, KfTextView nicknameText, NetImageView passengerHeaderImage, RelativeLayout passengerLayout, NetImageView phoneImage, KfTextView priceText, KfTextView tagText, TagFlowLayout tagFlowLayout, LinearLayout titleLayout, KfTextView toDistText, KfTextView toText) {
        this.rootLayout = rootLayout;
        this.addressLayout = addressLayout;
        this.dateTv = dateTv;
        this.divideView = divideView;
        this.fromDistText = fromDistText;
        this.fromLayout = fromLayout;
        this.fromText = fromText;
        this.imLayout = imLayout;
        this.imNumView = imNumView;
        this.matchText = matchText;
        this.nicknameText = nicknameText;
        this.passengerHeaderImage = passengerHeaderImage;
        this.passengerLayout = passengerLayout;
        this.phoneImage = phoneImage;
        this.priceText = priceText;
        this.tagText = tagText;
        this.tagFlowLayout = tagFlowLayout;
        this.titleLayout = titleLayout;
        this.toDistText = toDistText;
        this.toText = toText;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Passes no parent and no attach, so the inflated root gets no layout params from a parent and
     * is not added anywhere.
     */
    public static BeforeOrderCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, or the addView call throws a
     * NullPointerException.
     */
    public static BeforeOrderCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and
        // LayoutInflater then returns the inflated root rather than the parent, which is the view
        // bind needs.
        View view = layoutInflater.inflate(R.layout.hh_sfc_travel_before_detail_order_card_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after the view is attached, so a missing child view throws only after the view
        // has already been added to viewGroup.
        return bind(view);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as its root and the required ids match
     * this layout.
     */
    public static BeforeOrderCardBinding bind(View view) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id = R.id.before_order_card_address_layout;
        // findViewById searches the view and all its descendants, so ids inside nested layouts
        // such as the title and address containers are found too.
        RelativeLayout addressLayout = view.findViewById(id);
        if (addressLayout != null) {
            id = R.id.before_order_card_date_tv;
            KfTextView dateTv = view.findViewById(id);
            if (dateTv != null) {
                id = R.id.before_order_card_divide_view;
                View divideView = view.findViewById(id);
                if (divideView != null) {
                    id = R.id.before_order_card_from_dist_tv;
                    KfTextView fromDistText = view.findViewById(id);
                    if (fromDistText != null) {
                        id = R.id.before_order_card_from_layout;
                        ConstraintLayout fromLayout = view.findViewById(id);
                        if (fromLayout != null) {
                            id = R.id.before_order_card_from_tv;
                            KfTextView fromText = view.findViewById(id);
                            if (fromText != null) {
                                id = R.id.before_order_card_im_layout;
                                RelativeLayout imLayout = view.findViewById(id);
                                if (imLayout != null) {
                                    id = R.id.before_order_card_im_num_view;
                                    ImUnReadMsgCountView imNumView = view.findViewById(id);
                                    if (imNumView != null) {
                                        id = R.id.before_order_card_match_tv;
                                        KfTextView matchText = view.findViewById(id);
                                        if (matchText != null) {
                                            id = R.id.before_order_card_nickname_tv;
                                            KfTextView nicknameText = view.findViewById(id);
                                            if (nicknameText != null) {
                                                id = R.id.before_order_card_passenger_header_iv;
                                                NetImageView passengerHeaderImage = view.findViewById(id);
                                                if (passengerHeaderImage != null) {
                                                    id = R.id.before_order_card_passenger_layout;
                                                    RelativeLayout passengerLayout = view.findViewById(id);
                                                    if (passengerLayout != null) {
                                                        id = R.id.before_order_card_phone_iv;
                                                        NetImageView phoneImage = view.findViewById(id);
                                                        if (phoneImage != null) {
                                                            id = R.id.before_order_card_price_tv;
                                                            KfTextView priceText = view.findViewById(id);
                                                            if (priceText != null) {
                                                                id = R.id.before_order_card_tag_tv;
                                                                KfTextView tagText = view.findViewById(id);
                                                                if (tagText != null) {
                                                                    id = R.id.before_order_card_tfl_tag_flow_layout;
                                                                    TagFlowLayout tagFlowLayout = view.findViewById(id);
                                                                    if (tagFlowLayout != null) {
                                                                        id = R.id.before_order_card_title_layout;
                                                                        LinearLayout titleLayout = view.findViewById(id);
                                                                        if (titleLayout != null) {
                                                                            id = R.id.before_order_card_to_dist_tv;
                                                                            KfTextView toDistText = view.findViewById(id);
                                                                            if (toDistText != null) {
                                                                                id = R.id.before_order_card_to_tv;
                                                                                KfTextView toText = view.findViewById(id);
                                                                                if (toText != null) {
                                                                                    // The cast requires the root to be a
                                                                                    // ConstraintLayout; any other root fails here with a
                                                                                    // ClassCastException rather than the
                                                                                    // NullPointerException below.
                                                                                    return new BeforeOrderCardBinding((ConstraintLayout) view, addressLayout, dateTv, divideView, fromDistText, fromLayout, fromText, imLayout, imNumView, matchText, nicknameText, passengerHeaderImage, passengerLayout, phoneImage, priceText, tagText, tagFlowLayout, titleLayout, toDistText, toText);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the date view is absent, id
        // still holds before_order_card_date_tv, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
