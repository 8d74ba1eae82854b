/*
 * Binds the reward recommend tag layout: an image view and a text view inside a LinearLayout root,
 * with the root also exposed as rootLayout. Both inflate overloads create the tree and call bind,
 * which looks up the icon first, then the text, and returns a binding only when both exist. A
 * missing child ends in a NullPointerException naming that child's resource.
 */
package com.didi.sdk.business.core.hotmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

import androidx.viewbinding.ViewBinding;

public final class RewardRecommendTagBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final NetImageView rewardRecommendTagIconIv;

    public final KfTextView rewardRecommendTagTextTv;

    /**
     * Same object as rootView and getRoot, assigned from the root in bind rather than found by ID.
     */
    public final LinearLayout rootLayout;

    private RewardRecommendTagBinding(LinearLayout rootView, NetImageView rewardRecommendTagIconIv,
            KfTextView rewardRecommendTagTextTv, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.rewardRecommendTagIconIv = rewardRecommendTagIconIv;
        this.rewardRecommendTagTextTv = rewardRecommendTagTextTv;
        this.rootLayout = rootLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RewardRecommendTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RewardRecommendTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView below so it happens
        // once, and a non-null parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.hh_hotmapv2_reward_recommend_card_item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardRecommendTagBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.reward_recommend_tag_icon_iv;
            NetImageView rewardRecommendTagIconIv = rootView.findViewById(id);
            if (rewardRecommendTagIconIv == null) {
                break missingId;
            }

            id = R.id.reward_recommend_tag_text_tv;
            KfTextView rewardRecommendTagTextTv = rootView.findViewById(id);
            if (rewardRecommendTagTextTv == null) {
                break missingId;
            }

            // This cast runs only after both child lookups succeed, so a non-LinearLayout root
            // with both children gives ClassCastException, not the missing-view error.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new RewardRecommendTagBinding((LinearLayout) rootView, rewardRecommendTagIconIv,
                    rewardRecommendTagTextTv, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
