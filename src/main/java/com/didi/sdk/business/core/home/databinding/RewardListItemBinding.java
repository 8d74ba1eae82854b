/*
 * Wraps a reward list item: a ConstraintLayout root and twelve required children, namely a date
 * grid, three network images, a rounded background image and seven text views. Either inflate
 * overload loads the layout and passes the root to bind. bind checks the children one after
 * another and returns a binding only when all twelve are found. The constructor is private, so
 * every instance carries non-null views.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.NoScrollGridView;
import com.didi.sdk.tools.widgets.RoundImageView;

import androidx.viewbinding.ViewBinding;

public final class RewardListItemBinding implements ViewBinding {
    public final NoScrollGridView dateGrid;
    public final NetImageView completeImg;
    public final NetImageView rewardTypeLogo;
    public final KfTextView progressText;
    public final RoundImageView reverseRewardTypeBg;
    public final NetImageView rewardIcon;
    public final KfTextView rewardStatus;
    public final KfTextView rewardValue;
    public final KfTextView rewardType;
    /**
     * Private; reached through rootView() and getRoot, which return this same ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final KfTextView time;
    public final KfTextView timeStatus;
    public final KfTextView title;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView();
    }

    /**
     * Argument order differs from field declaration order: rewardType comes before rewardValue
     * here, and both are KfTextView, so swapping them at the call site would compile but bind each
     * field to the other view.
     */
    private RewardListItemBinding(ConstraintLayout rootView, NoScrollGridView dateGrid, NetImageView completeImg, NetImageView rewardTypeLogo, KfTextView progressText, RoundImageView reverseRewardTypeBg, NetImageView rewardIcon, KfTextView rewardStatus, KfTextView rewardType, KfTextView rewardValue, KfTextView time, KfTextView timeStatus, KfTextView title) {
        this.rootView = rootView;
        this.dateGrid = dateGrid;
        this.completeImg = completeImg;
        this.rewardTypeLogo = rewardTypeLogo;
        this.progressText = progressText;
        this.reverseRewardTypeBg = reverseRewardTypeBg;
        this.rewardIcon = rewardIcon;
        this.rewardStatus = rewardStatus;
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
        this.time = time;
        this.timeStatus = timeStatus;
        this.title = title;
    }

    /**
     * Returns the same object as getRoot but typed as ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    public ConstraintLayout rootView() {
        return this.rootView;
    }

    public static RewardListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds to parent afterwards, so bind always sees the item root; parent
     * must be non-null when attachToParent is true.
     */
    public static RewardListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_reward_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardListItemBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so when a lookup returns null the
        // nested ifs fall through to the throw with that ID; e.g. a layout missing
        // tv_reward_status but with the six views before it reports tv_reward_status.
        int id = R.id.fl_date;
        // Lookups run in a fixed order and stop at the first missing view, so later views are
        // never searched once one is absent.
        NoScrollGridView dateGrid = rootView.findViewById(R.id.fl_date);
        if (dateGrid != null) {
            id = R.id.iv_complete_img;
            NetImageView completeImg = rootView.findViewById(R.id.iv_complete_img);
            if (completeImg != null) {
                id = R.id.iv_reward_type_logo;
                NetImageView rewardTypeLogo = rootView.findViewById(R.id.iv_reward_type_logo);
                if (rewardTypeLogo != null) {
                    id = R.id.tv_progress;
                    KfTextView progressText = rootView.findViewById(R.id.tv_progress);
                    if (progressText != null) {
                        id = R.id.tv_reverse_reward_type_bg;
                        RoundImageView reverseRewardTypeBg = rootView.findViewById(R.id.tv_reverse_reward_type_bg);
                        if (reverseRewardTypeBg != null) {
                            id = R.id.tv_reward_icon;
                            NetImageView rewardIcon = rootView.findViewById(R.id.tv_reward_icon);
                            if (rewardIcon != null) {
                                id = R.id.tv_reward_status;
                                KfTextView rewardStatus = rootView.findViewById(R.id.tv_reward_status);
                                if (rewardStatus != null) {
                                    id = R.id.tv_reward_type;
                                    KfTextView rewardType = rootView.findViewById(R.id.tv_reward_type);
                                    if (rewardType != null) {
                                        id = R.id.tv_reward_value;
                                        KfTextView rewardValue = rootView.findViewById(R.id.tv_reward_value);
                                        if (rewardValue != null) {
                                            id = R.id.tv_time;
                                            KfTextView time = rootView.findViewById(R.id.tv_time);
                                            if (time != null) {
                                                id = R.id.tv_time_status;
                                                KfTextView timeStatus = rootView.findViewById(R.id.tv_time_status);
                                                if (timeStatus != null) {
                                                    id = R.id.tv_title;
                                                    KfTextView title = rootView.findViewById(R.id.tv_title);
                                                    if (title != null) {
                                                        // Arguments are passed in the constructor's order,
                                                        // with rewardType before rewardValue; the cast
                                                        // throws ClassCastException if the root is not a
                                                        // ConstraintLayout.
                                                        return new RewardListItemBinding((ConstraintLayout) rootView, dateGrid, completeImg, rewardTypeLogo, progressText, reverseRewardTypeBg, rewardIcon, rewardStatus, rewardType, rewardValue, time, timeStatus, title);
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
        // getResourceName turns the numeric ID into its full resource name for the message; it
        // throws Resources.NotFoundException if the ID is unknown to the root's resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
