/*
 * Binds the guide dialog layout, whose root is a ConstraintLayout, and exposes a FrameLayout
 * container, an image and a text view from it. inflate creates the tree from the layout resource
 * and hands it to bind, which looks up the three children in a fixed order. bind builds an
 * instance only when all three are found and otherwise throws a NullPointerException naming the
 * first absent ID.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class SfcGuideDialogBinding implements ViewBinding {
    /**
     * The field is typed as ConstraintLayout, so the layout's root must be one, because bind casts
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout newFrameLayout;
    @NonNull
    public final ImageView guideImgView;
    @NonNull
    public final TextView knownTxtView;

    private SfcGuideDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout newFrameLayout,
            @NonNull ImageView guideImgView,
            @NonNull TextView knownTxtView) {
        this.rootView = rootView;
        this.newFrameLayout = newFrameLayout;
        this.guideImgView = guideImgView;
        this.knownTxtView = knownTxtView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView();
    }

    @NonNull
    public ConstraintLayout rootView() {
        return rootView;
    }

    @NonNull
    public static SfcGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SfcGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to inflate is always false, so root is the layout's own root
        // view. Attaching is done separately by addView, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.hh_home_sfc_layout_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SfcGuideDialogBinding bind(@NonNull View rootView) {

        int id;
        // Every branch out of this block leads to the throw below. id is assigned before each
        // lookup, so it names the view that was missing, for example tv_i_known if only that one
        // is absent.
        missingId: {
            id = R.id.fl_new;
            // The generic findViewById casts to the declared type on assignment, so a view with
            // this ID that is not a FrameLayout throws ClassCastException, not the missing-view
            // error.
            FrameLayout newFrameLayout = rootView.findViewById(id);
            if (newFrameLayout == null) {
                break missingId;
            }

            id = R.id.iv_guide_img;
            ImageView guideImgView = rootView.findViewById(id);
            if (guideImgView == null) {
                break missingId;
            }

            id = R.id.tv_i_known;
            TextView knownTxtView = rootView.findViewById(id);
            if (knownTxtView == null) {
                break missingId;
            }

            // This is reached only after all three lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new SfcGuideDialogBinding((ConstraintLayout) rootView, newFrameLayout,
                    guideImgView, knownTxtView);
        }
        // getResourceName turns the stored ID into its full package:type/entry name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
