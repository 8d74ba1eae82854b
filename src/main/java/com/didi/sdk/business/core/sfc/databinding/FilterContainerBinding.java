/*
 * Binds a layout that has no id-bearing child views, so the binding carries only its LinearLayout
 * root. inflate creates the tree and bind wraps it without any lookups.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class FilterContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FilterContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params; the addView below is the only attach.
    View root = inflater.inflate(R.layout.hh_sfc_layout_filter_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterContainerBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is on the root itself, so a null root fails here with
    // the parameter name rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FilterContainerBinding((LinearLayout) rootView);
  }
}
