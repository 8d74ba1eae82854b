/*
 * Holds typed references to the two required children of the hh_home_layout_jingang layout, a
 * LinearLayout and a ViewPager, under a ConstraintLayout root. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and then hand the root to
 * bind. bind looks up each child by ID and either builds the immutable binding or throws if one is
 * missing.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.core.home.R;

/**
 * View binding for the {@code hh_home_layout_jingang} layout.
 */
public final class HomeJingangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout homeIndicatorView;

  @NonNull
  public final ViewPager homeJinGangView;

  private HomeJingangBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout homeIndicatorView, @NonNull ViewPager homeJinGangView) {
    this.rootView = rootView;
    this.homeIndicatorView = homeIndicatorView;
    this.homeJinGangView = homeJinGangView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeJingangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any parent
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeJingangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so attachment happens only through the
    // explicit addView below, while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.hh_home_layout_jingang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeJingangBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw, and id holds the ID tried
    // last, so the message names the first missing view.
    missingId: {
      id = R.id.home_indicator_view;
      LinearLayout homeIndicatorView = rootView.findViewById(id);
      if (homeIndicatorView == null) {
        break missingId;
      }

      id = R.id.home_jin_gang_view;
      ViewPager homeJinGangView = rootView.findViewById(id);
      if (homeJinGangView == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new HomeJingangBinding((ConstraintLayout) rootView, homeIndicatorView, homeJinGangView);
    }
    // For example, if home_indicator_view is found but home_jin_gang_view is not, id is
    // R.id.home_jin_gang_view here and getResourceName yields a name of the form
    // package:id/home_jin_gang_view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
