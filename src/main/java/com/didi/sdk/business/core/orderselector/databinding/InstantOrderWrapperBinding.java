/*
 * Binds the instant order wrapper fragment layout, whose FrameLayout root has no child views
 * looked up by id, so the binding exposes only that root. inflate attaches the root to the parent
 * when asked and then calls bind, which needs a non-null FrameLayout and nothing else.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.orderselector.R;

public final class InstantOrderWrapperBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  private InstantOrderWrapperBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout rootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView();
  }

  public static InstantOrderWrapperBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstantOrderWrapperBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_orderselector_fragment_instant_order_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstantOrderWrapperBinding bind(View rootView) {
    // A null reference passes the cast below unchanged, so this check is what stops a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InstantOrderWrapperBinding((FrameLayout) rootView);
  }
}
