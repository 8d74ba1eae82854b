/*
 * Holds typed references to the tvAll and tvTitle text views of the reward list header layout,
 * which has a RelativeLayout root. The inflate overloads create the layout and pass its root to
 * bind, which finds both text views and builds the holder.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class RewardListHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final KfTextView tvAll;
    public final KfTextView tvTitle;

    private RewardListHeaderBinding(RelativeLayout rootView, KfTextView tvAll, KfTextView tvTitle) {
        this.rootView = rootView;
        this.tvAll = tvAll;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static RewardListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RewardListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives layout parameters only, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.hh_home_layout_reward_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardListHeaderBinding bind(View rootView) {
        // id names the view being looked up, so if tv_all is found but tv_title is not, the
        // message names tv_title.
        int id = R.id.tv_all;
        KfTextView tvAll = rootView.findViewById(id);
        if (tvAll != null) {
            id = R.id.tv_title;
            KfTextView tvTitle = rootView.findViewById(id);
            if (tvTitle != null) {
                // Throws ClassCastException if the root is not a RelativeLayout.
                return new RewardListHeaderBinding((RelativeLayout) rootView, tvAll, tvTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
