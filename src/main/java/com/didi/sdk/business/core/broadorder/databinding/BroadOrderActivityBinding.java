/*
 * Wraps the activity layout, whose only view is its FrameLayout root, so callers get a typed
 * handle to it. inflate builds the view and hands it to bind, which casts and wraps it; bind can
 * also wrap a view already inflated elsewhere.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;

public final class BroadOrderActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one view twice.
   */
  public final FrameLayout root;

  private BroadOrderActivityBinding(FrameLayout rootView, FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BroadOrderActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BroadOrderActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.hh_broadorder_activity_borad_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BroadOrderActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout root = (FrameLayout) rootView;

    return new BroadOrderActivityBinding((FrameLayout) rootView, root);
  }
}
