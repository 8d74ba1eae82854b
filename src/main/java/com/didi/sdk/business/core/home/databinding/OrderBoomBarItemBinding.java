/*
 * Binds a LinearLayout root made of a TextView tvLabel and a View vBar. inflate builds the tree
 * from its own layout, optionally adds it to a parent, and hands the root to bind. bind finds
 * tvLabel first, then vBar, and casts the root to LinearLayout when it constructs the binding.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class OrderBoomBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View vBar;

  private OrderBoomBarItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel,
      @NonNull View vBar) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBoomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderBoomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that attaching stays under the caller's flag, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.hh_home_layout_order_boom_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBoomBarItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_bar;
      View vBar = rootView.findViewById(id);
      if (vBar == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new OrderBoomBarItemBinding((LinearLayout) rootView, tvLabel, vBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
