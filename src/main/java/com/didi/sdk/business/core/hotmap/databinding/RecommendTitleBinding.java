/*
 * Binds the recommend title item, a LinearLayout root with one required text view. inflate creates
 * the tree and hands it to bind, which looks up the title view and throws if it is absent.
 */
package com.didi.sdk.business.core.hotmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.KfTextView;

import androidx.viewbinding.ViewBinding;

public final class RecommendTitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final KfTextView tvTitle;

    private RecommendTitleBinding(LinearLayout rootView, KfTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecommendTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecommendTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; attaching happens once
        // below, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.hh_hotmapv2_item_recommend_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecommendTitleBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the exception, with id naming
        // tv_title as the missing view.
        missingId: {
            id = R.id.tv_title;
            KfTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new RecommendTitleBinding((LinearLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
