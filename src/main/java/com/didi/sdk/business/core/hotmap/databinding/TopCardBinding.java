/*
 * Wraps an inflated top-card view tree and exposes its FrameLayout root plus fourteen typed child
 * views as public final fields. Either inflate overload loads the layout, optionally adds it to a
 * parent, then hands the root to bind. bind resolves each child by ID with findViewById, and only
 * once every lookup succeeds does it cast the root and call the private constructor. A failed
 * lookup ends in a NullPointerException naming the resource. A binding holds only view references,
 * so calls share no state.
 */
package com.didi.sdk.business.core.hotmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the top card layout; all fourteen child views are required and bind fails on the first one
 * absent.
 */
public final class TopCardBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with its concrete FrameLayout type, so callers need no
     * cast.
     */
    private final FrameLayout rootView;

    /**
     * Each public field is final and set only by the constructor, and bind throws before
     * construction if any lookup fails, so no field of a built binding is null.
     */
    public final KfTextView distanceTv;

    public final LinearLayout llFeatures;

    public final LinearLayout llLabels;

    public final LinearLayout llTags;

    public final KfTextView locationTip;

    public final KfTextView locationTv;

    /**
     * The only child typed AutoFitNetImageView; findViewById's generic result is cast on
     * assignment, so a view of another type under location_tv_icon throws ClassCastException in
     * bind.
     */
    public final AutoFitNetImageView locationTvIcon;

    public final LinearLayout navCardContainer;

    public final LinearLayout navCardContent;

    public final LinearLayout navCardContentError;

    public final KfTextView navErrorName;

    public final KfTextView navErrorTip;

    public final LinearLayout navExtContainer;

    public final LinearLayout navIconContainer;

    /**
     * Private, so instances come only from bind, directly or through inflate; arguments are stored
     * without checks.
     */
    private TopCardBinding(FrameLayout rootView, KfTextView distanceTv, LinearLayout llFeatures,
            LinearLayout llLabels, LinearLayout llTags, KfTextView locationTip, KfTextView locationTv,
            AutoFitNetImageView locationTvIcon, LinearLayout navCardContainer, LinearLayout navCardContent,
            LinearLayout navCardContentError, KfTextView navErrorName, KfTextView navErrorTip,
            LinearLayout navExtContainer, LinearLayout navIconContainer) {
        this.rootView = rootView;
        this.distanceTv = distanceTv;
        this.llFeatures = llFeatures;
        this.llLabels = llLabels;
        this.llTags = llTags;
        this.locationTip = locationTip;
        this.locationTv = locationTv;
        this.locationTvIcon = locationTvIcon;
        this.navCardContainer = navCardContainer;
        this.navCardContent = navCardContent;
        this.navCardContentError = navCardContentError;
        this.navErrorName = navErrorName;
        this.navErrorTip = navErrorTip;
        this.navExtContainer = navExtContainer;
        this.navIconContainer = navIconContainer;
    }

    /**
     * Covariant override of ViewBinding.getRoot returning the FrameLayout itself.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToParent false, so the inflated root gets no parent layout
     * params and stays detached until the caller adds getRoot() somewhere.
     */
    public static TopCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent's layout params apply; attachToParent true with a null
        // parent throws on addView.
        View root = inflater.inflate(R.layout.hh_hotmapv2_item_top_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a lookup fails the exception is thrown with the view
        // already attached to the parent.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, provided the tree (the root included, since
     * findViewById checks the view itself) holds all fourteen IDs; each call builds a new binding
     * without caching.
     */
    public static TopCardBinding bind(View rootView) {
        int id;
        // Each step writes id before findViewById, so the error after the block always names the
        // first view that was not found.
        missingId: {
            // Lookup order matches the constructor's argument order; keep them aligned when adding
            // a view.
            id = R.id.distance_tv;
            KfTextView distanceTv = rootView.findViewById(id);
            if (distanceTv == null) {
                break missingId;
            }

            // Trace: if distance_tv is found but ll_features is not, id holds R.id.ll_features,
            // the break skips the return, and the message ends with a resource name of the form
            // package:id/ll_features.
            id = R.id.ll_features;
            LinearLayout llFeatures = rootView.findViewById(id);
            if (llFeatures == null) {
                break missingId;
            }

            id = R.id.ll_labels;
            LinearLayout llLabels = rootView.findViewById(id);
            if (llLabels == null) {
                break missingId;
            }

            id = R.id.ll_tags;
            LinearLayout llTags = rootView.findViewById(id);
            if (llTags == null) {
                break missingId;
            }

            id = R.id.location_tip;
            KfTextView locationTip = rootView.findViewById(id);
            if (locationTip == null) {
                break missingId;
            }

            id = R.id.location_tv;
            KfTextView locationTv = rootView.findViewById(id);
            if (locationTv == null) {
                break missingId;
            }

            id = R.id.location_tv_icon;
            AutoFitNetImageView locationTvIcon = rootView.findViewById(id);
            if (locationTvIcon == null) {
                break missingId;
            }

            // Every lookup searches the whole tree from rootView, so finding a container says
            // nothing about whether the views found after it sit inside it.
            id = R.id.nav_card_container;
            LinearLayout navCardContainer = rootView.findViewById(id);
            if (navCardContainer == null) {
                break missingId;
            }

            id = R.id.nav_card_content;
            LinearLayout navCardContent = rootView.findViewById(id);
            if (navCardContent == null) {
                break missingId;
            }

            id = R.id.nav_card_content_error;
            LinearLayout navCardContentError = rootView.findViewById(id);
            if (navCardContentError == null) {
                break missingId;
            }

            id = R.id.nav_error_name;
            KfTextView navErrorName = rootView.findViewById(id);
            if (navErrorName == null) {
                break missingId;
            }

            id = R.id.nav_error_tip;
            KfTextView navErrorTip = rootView.findViewById(id);
            if (navErrorTip == null) {
                break missingId;
            }

            id = R.id.nav_ext_container;
            LinearLayout navExtContainer = rootView.findViewById(id);
            if (navExtContainer == null) {
                break missingId;
            }

            id = R.id.nav_icon_container;
            LinearLayout navIconContainer = rootView.findViewById(id);
            if (navIconContainer == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException after
            // all lookups succeed.
            return new TopCardBinding((FrameLayout) rootView, distanceTv, llFeatures, llLabels, llTags, locationTip,
                    locationTv,
                    locationTvIcon, navCardContainer, navCardContent, navCardContentError, navErrorName, navErrorTip,
                    navExtContainer, navIconContainer);
        }
        // Reached only through a break, so id is the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
