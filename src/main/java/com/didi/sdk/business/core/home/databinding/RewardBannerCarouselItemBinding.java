/*
 * Holds the single banner view of a reward banner carousel item. inflate builds the item from its
 * layout without attaching it and adds it to parent only on request. bind then looks up the one
 * required banner by ID under a FrameLayout root and throws if it is absent.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.view.banner.HhBannerView;

public final class RewardBannerCarouselItemBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HhBannerView ivRewardBanner;

  private RewardBannerCarouselItemBinding(@NonNull FrameLayout rootView,
      @NonNull HhBannerView ivRewardBanner) {
    this.rootView = rootView;
    this.ivRewardBanner = ivRewardBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBannerCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps its own layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBannerCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens below when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.hh_home_layout_reward_banner_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBannerCarouselItemBinding bind(@NonNull View rootView) {
    // With only one required view, a plain null check does the job of the labeled block, and the
    // error message is the same.
    int id = R.id.iv_reward_banner;
    HhBannerView ivRewardBanner = rootView.findViewById(id);
    if (ivRewardBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException unless the item layout's top view is a FrameLayout.
    return new RewardBannerCarouselItemBinding((FrameLayout) rootView, ivRewardBanner);
  }
}
