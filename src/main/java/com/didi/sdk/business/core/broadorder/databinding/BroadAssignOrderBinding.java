/*
 * Holds typed references to the views of the broadcast/assigned order card layout, so callers
 * avoid repeated findViewById lookups. Both inflate overloads inflate
 * hh_broadorder_fragment_broad_assign_order, add it to a parent if asked, and hand the root to
 * bind. bind looks up eleven child views by resource ID in a fixed order. It stops at the first
 * missing view and throws with that view's ID name; otherwise it passes every view and the root to
 * the private constructor. The constructor is reachable only through bind, so every field of a
 * returned binding is non-null.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.RoundImageView;

/**
 * View binding for the broadcast / assigned order card fragment.
 */
public final class BroadAssignOrderBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts the root view to ConstraintLayout, so the layout's
     * top element must be one.
     */
    private final ConstraintLayout rootLayout;

    public final RoundImageView cardBg;

    public final FrameLayout orderMap;

    public final NetImageView topBigTag;

    public final FrameLayout cardAnimalBackground;

    public final FrameLayout cardLayout;

    public final LottieAnimationView cardLottieView;

    public final BroadOrderButton continueButton;

    public final BroadOrderButton refuseButton;

    public final Space marginSpacer;

    public final AutoFitNetImageView topCategory;

    public final OrderCardInfoView orderCardInfoView;

    /**
     * Satisfies ViewBinding by delegating to getRootLayout, which returns the same object typed as
     * ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Private so that only bind can create an instance, and only after it has checked every view.
     */
    private BroadAssignOrderBinding(ConstraintLayout rootLayout, RoundImageView cardBg,
                                    FrameLayout orderMap, NetImageView topBigTag,
                                    FrameLayout cardAnimalBackground, FrameLayout cardLayout,
                                    LottieAnimationView cardLottieView,
                                    BroadOrderButton continueButton,
                                    BroadOrderButton refuseButton,
                                    Space marginSpacer,
                                    AutoFitNetImageView topCategory,
                                    OrderCardInfoView orderCardInfoView) {
        this.rootLayout = rootLayout;
        this.cardBg = cardBg;
        this.orderMap = orderMap;
        this.topBigTag = topBigTag;
        this.cardAnimalBackground = cardAnimalBackground;
        this.cardLayout = cardLayout;
        this.cardLottieView = cardLottieView;
        this.continueButton = continueButton;
        this.refuseButton = refuseButton;
        this.marginSpacer = marginSpacer;
        this.topCategory = topCategory;
        this.orderCardInfoView = orderCardInfoView;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates the layout from {@link LayoutInflater}.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The bound view.
     */
    public static BroadAssignOrderBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params generated from a parent.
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
    public static BroadAssignOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Passes parent only so the root's layout params are built for it, then attaches by hand,
        // so inflate returns the layout root that bind needs rather than the parent. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.hh_broadorder_fragment_broad_assign_order, parent, false);
        if (attachToParent) {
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
    public static BroadAssignOrderBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so that when the labeled block is left early the
        // error names exactly the view that was not found.
        int id;
        missingId: {
            id = R.id.broad_order_card_bg;
            RoundImageView cardBg = rootView.findViewById(id);
            // Lookups run in declaration order and stop at the first miss. For example, if the
            // card background exists but broad_order_show_order_map does not, the break leaves id
            // set to that map ID and no later lookup runs.
            if (cardBg == null) {
                break missingId;
            }
            id = R.id.broad_order_show_order_map;
            FrameLayout orderMap = rootView.findViewById(id);
            if (orderMap == null) {
                break missingId;
            }
            id = R.id.broad_order_top_big_tag;
            NetImageView topBigTag = rootView.findViewById(id);
            if (topBigTag == null) {
                break missingId;
            }
            id = R.id.broadorder_card_animal_bg;
            FrameLayout cardAnimalBackground = rootView.findViewById(id);
            if (cardAnimalBackground == null) {
                break missingId;
            }
            id = R.id.broadorder_card_layout;
            FrameLayout cardLayout = rootView.findViewById(id);
            if (cardLayout == null) {
                break missingId;
            }
            id = R.id.broadorder_card_lottie_view;
            LottieAnimationView cardLottieView = rootView.findViewById(id);
            if (cardLottieView == null) {
                break missingId;
            }
            id = R.id.btn_continue;
            BroadOrderButton continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.btn_refuse;
            BroadOrderButton refuseButton = rootView.findViewById(id);
            if (refuseButton == null) {
                break missingId;
            }
            id = R.id.marginSpacer;
            Space marginSpacer = rootView.findViewById(id);
            if (marginSpacer == null) {
                break missingId;
            }
            id = R.id.niv_top_category;
            AutoFitNetImageView topCategory = rootView.findViewById(id);
            if (topCategory == null) {
                break missingId;
            }
            id = R.id.view_broad_order_card;
            OrderCardInfoView orderCardInfoView = rootView.findViewById(id);
            if (orderCardInfoView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new BroadAssignOrderBinding((ConstraintLayout) rootView, cardBg, orderMap,
                    topBigTag, cardAnimalBackground, cardLayout, cardLottieView, continueButton,
                    refuseButton, marginSpacer, topCategory, orderCardInfoView);
        }
        // Turns the numeric ID into its full resource name, in package:type/entry form, for the
        // message; this runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with a NullPointerException instead of returning a partly bound object, so
        // callers never receive null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
