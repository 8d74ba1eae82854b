/*
 * Wraps one inflated rights-item layout, a RelativeLayout root holding an arrow image, a flash
 * image, an icon image and a title text view, so callers reach those children through typed final
 * fields instead of repeated lookups. Both inflate overloads inflate the layout without attaching
 * it and hand the root to bind, which looks up each child by id and builds the instance. bind can
 * also be called directly on a view inflated elsewhere. Every field is set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class DeliveryRightsItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AutoFitNetImageView rightsArrowIv;

    public final NetImageView rightsFlashIv;

    public final NetImageView rightsIconIv;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object that
     * getRootView returns.
     */
    public final RelativeLayout rightsContainer;

    public final KfTextView titleText;

    private DeliveryRightsItemBinding(RelativeLayout rootView, AutoFitNetImageView rightsArrowIv,
            NetImageView rightsFlashIv, NetImageView rightsIconIv,
            RelativeLayout rightsContainer, KfTextView titleText) {
        this.rootView = rootView;
        this.rightsArrowIv = rightsArrowIv;
        this.rightsFlashIv = rightsFlashIv;
        this.rightsIconIv = rightsIconIv;
        this.rightsContainer = rightsContainer;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static DeliveryRightsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeliveryRightsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are generated from it.
        // attachToRoot is false so that inflate returns the inflated root itself, which bind
        // needs, rather than the parent. With attachToParent true the parent must not be null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.hh_home_layout_delivery_rights_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeliveryRightsItemBinding bind(View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.rights_arrow_iv;
            AutoFitNetImageView rightsArrowIv = rootView.findViewById(id);
            if (rightsArrowIv == null) {
                break missingId;
            }

            id = R.id.rights_flash_iv;
            NetImageView rightsFlashIv = rootView.findViewById(id);
            if (rightsFlashIv == null) {
                break missingId;
            }

            id = R.id.rights_icon_iv;
            NetImageView rightsIconIv = rootView.findViewById(id);
            if (rightsIconIv == null) {
                break missingId;
            }

            RelativeLayout rightsContainer = (RelativeLayout) rootView;

            id = R.id.rights_title_tv;
            KfTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new DeliveryRightsItemBinding((RelativeLayout) rootView, rightsArrowIv,
                    rightsFlashIv, rightsIconIv, rightsContainer, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
