/*
 * Wraps a layout whose root is itself a single KfTextView, so the binding exposes only that root.
 * inflate builds it from its own layout, optionally adds it to parent, and passes it to bind.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

import java.util.Objects;

public final class RewardSignDateItemBinding implements ViewBinding {
  @NonNull
  private final KfTextView rootView;

  private RewardSignDateItemBinding(@NonNull KfTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KfTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardSignDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardSignDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_home_layout_reward_sign_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardSignDateItemBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only checks are this null test, which throws with the name
    // rootView, and the cast below, which throws ClassCastException unless the view is a
    // KfTextView.
    Objects.requireNonNull(rootView, "rootView");

    return new RewardSignDateItemBinding((KfTextView) rootView);
  }
}
