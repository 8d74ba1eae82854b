/*
 * Gives typed access to the views of the offline not-in-hotmap card, inflating its layout or
 * wrapping an already inflated one. Both inflate overloads finish in bind, which looks up thirteen
 * children in a fixed order, stops at the first absent one and throws a NullPointerException
 * naming it, so a returned binding never holds a null field. Only after every lookup succeeds is
 * the root cast to RelativeLayout, which the binding then exposes through getRoot and
 * getRootLayout.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class OfflineNotInHotmapCardBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root only through getRootLayout or getRoot, which return
     * this same object.
     */
    private final RelativeLayout rootLayout;
    /**
     * Looked up as a ConstraintLayout, so the layout must declare bt_start_off with that type or a
     * subclass, or the assignment from findViewById throws a ClassCastException.
     */
    public final ConstraintLayout btStartOff;
    public final LinearLayout llFeatures;
    public final LinearLayout llLabels;
    public final KfTextView locationTv;
    public final KfTextView locationTvAddress;
    public final AutoFitNetImageView locationTvIcon;
    public final KfTextView locationTvTip;
    public final LinearLayout navCardContainer;
    public final LinearLayout navCardContent;
    public final LinearLayout navExtContainer;
    public final KfTextView titleTv;
    public final KfTextView txDist;
    public final KfTextView txStartOff;

    private OfflineNotInHotmapCardBinding(RelativeLayout rootLayout, ConstraintLayout btStartOff,
                                          LinearLayout llFeatures, LinearLayout llLabels,
                                          KfTextView locationTv, KfTextView locationTvAddress,
                                          AutoFitNetImageView locationTvIcon,
                                          KfTextView locationTvTip, LinearLayout navCardContainer,
                                          LinearLayout navCardContent, LinearLayout navExtContainer,
                                          KfTextView titleTv, KfTextView txDist,
                                          KfTextView txStartOff) {
        this.rootLayout = rootLayout;
        this.btStartOff = btStartOff;
        this.llFeatures = llFeatures;
        this.llLabels = llLabels;
        this.locationTv = locationTv;
        this.locationTvAddress = locationTvAddress;
        this.locationTvIcon = locationTvIcon;
        this.locationTvTip = locationTvTip;
        this.navCardContainer = navCardContainer;
        this.navCardContent = navCardContent;
        this.navExtContainer = navExtContainer;
        this.titleTv = titleTv;
        this.txDist = txDist;
        this.txStartOff = txStartOff;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static OfflineNotInHotmapCardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static OfflineNotInHotmapCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed here regardless of attachToParent so the inflater returns the inflated
        // root itself rather than the parent; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.hh_state_detection_item_offline_not_in_hotmap_card, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static OfflineNotInHotmapCardBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported
        int id;
        // The labelled block lets each failed check jump straight to the error path with id still
        // holding the id just looked up; for example, if ll_labels is absent, bt_start_off and
        // ll_features have been found and the error names ll_labels.
        missingId:
        {
            id = R.id.bt_start_off;
            ConstraintLayout btStartOff = rootView.findViewById(id);
            if (btStartOff == null) {
                break missingId;
            }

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

            id = R.id.location_tv;
            KfTextView locationTv = rootView.findViewById(id);
            if (locationTv == null) {
                break missingId;
            }

            id = R.id.location_tv_address;
            KfTextView locationTvAddress = rootView.findViewById(id);
            if (locationTvAddress == null) {
                break missingId;
            }

            id = R.id.location_tv_icon;
            AutoFitNetImageView locationTvIcon = rootView.findViewById(id);
            if (locationTvIcon == null) {
                break missingId;
            }

            id = R.id.location_tv_tip;
            KfTextView locationTvTip = rootView.findViewById(id);
            if (locationTvTip == null) {
                break missingId;
            }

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

            id = R.id.nav_ext_container;
            LinearLayout navExtContainer = rootView.findViewById(id);
            if (navExtContainer == null) {
                break missingId;
            }

            id = R.id.title_tv;
            KfTextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tx_dist;
            KfTextView txDist = rootView.findViewById(id);
            if (txDist == null) {
                break missingId;
            }

            id = R.id.tx_start_off;
            KfTextView txStartOff = rootView.findViewById(id);
            if (txStartOff == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views; the root is cast here, so a
            // root that is not a RelativeLayout fails with a ClassCastException only after the id
            // checks.
            return new OfflineNotInHotmapCardBinding((RelativeLayout) rootView, btStartOff, llFeatures, llLabels,
                    locationTv, locationTvAddress, locationTvIcon, locationTvTip, navCardContainer, navCardContent,
                    navExtContainer, titleTv, txDist, txStartOff);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that name, so the caller sees which required
        // view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
