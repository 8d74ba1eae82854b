/*
 * Binds the message guide popup layout, a ConstraintLayout root holding a LinearLayout, an
 * up-arrow image, a NetImageView and a text view, into typed final fields. inflate inflates the
 * layout without attaching it, adds it to the parent on request, and passes the root to bind. bind
 * looks up the four children in order and either returns a new binding or throws, naming the first
 * missing id.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HomeMsgGuidePopBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout homeMsgPop;

    public final AppCompatImageView ivArrowUp;

    public final NetImageView nivImage;

    /**
     * Looked up by the id tv_msg, not by a name matching this field.
     */
    public final KfTextView msgText;

    private HomeMsgGuidePopBinding(ConstraintLayout rootView, LinearLayout homeMsgPop,
            AppCompatImageView ivArrowUp, NetImageView nivImage,
            KfTextView msgText) {
        this.rootView = rootView;
        this.homeMsgPop = homeMsgPop;
        this.ivArrowUp = ivArrowUp;
        this.nivImage = nivImage;
        this.msgText = msgText;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static HomeMsgGuidePopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by addView after inflation rather than by the inflater, so bind
     * always receives the inflated root and never the parent. A true value with a null parent
     * throws when addView is called.
     */
    public static HomeMsgGuidePopBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_home_msg_guide_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeMsgGuidePopBinding bind(View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.home_msg_pop;
            LinearLayout homeMsgPop = rootView.findViewById(id);
            if (homeMsgPop == null) {
                break missingId;
            }

            id = R.id.iv_arrow_up;
            AppCompatImageView ivArrowUp = rootView.findViewById(id);
            if (ivArrowUp == null) {
                break missingId;
            }

            id = R.id.niv_image;
            NetImageView nivImage = rootView.findViewById(id);
            if (nivImage == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            KfTextView msgText = rootView.findViewById(id);
            if (msgText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all four lookups succeed, so a root of
            // the wrong type fails with ClassCastException rather than the missing-view error.
            return new HomeMsgGuidePopBinding((ConstraintLayout) rootView, homeMsgPop, ivArrowUp,
                    nivImage, msgText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
