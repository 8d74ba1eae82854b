/*
 * Binds the banner list-item layout, a FrameLayout holding a banner view, to typed fields; callers
 * inflate it here or bind an existing view, and both paths end in bind.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.view.banner.HhBannerView;

public final class ListItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, not a separate child, so changes made through container also
   * change the view getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HhBannerView hhBannerView;

  private ListItemBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull HhBannerView hhBannerView) {
    this.rootView = rootView;
    this.container = container;
    this.hhBannerView = hhBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; attaching is
    // done below on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_orderselector_layout_list_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container comes from casting the root, not from a lookup, so it cannot reach the error
      // path; a root that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.hhBannerView;
      HhBannerView hhBannerView = rootView.findViewById(id);
      if (hhBannerView == null) {
        break missingId;
      }

      return new ListItemBannerBinding((FrameLayout) rootView, container, hhBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
