/*
 * Binds a tab layout whose FrameLayout root doubles as the tab's container and holds one required
 * text view. inflate creates the tree and bind resolves tv_text, throwing with that id's resource
 * name if it is absent; otherwise it returns a binding where container and getRoot give the same
 * object.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class HomeOrderTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, taken by a cast rather than an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvText;

  private HomeOrderTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; the addView below does any attaching.
    View root = inflater.inflate(R.layout.hh_sfc_layout_home_order_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOrderTabBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // container is the root itself, so it can never be missing; a root that is not a FrameLayout
      // fails on this cast before tv_text is even searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_text;
      // findViewById searches the root and its descendants, so a text view with this id anywhere
      // in the tree satisfies the check.
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new HomeOrderTabBinding((FrameLayout) rootView, container, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
