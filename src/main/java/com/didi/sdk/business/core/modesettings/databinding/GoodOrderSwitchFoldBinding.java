/*
 * Binds a section layout with a title, a description and a RecyclerView for its entries. inflate
 * builds the tree and optionally attaches it. bind then locates the three children in order
 * (description, recycler, title) and stores them as public final fields alongside the LinearLayout
 * root.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class GoodOrderSwitchFoldBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final KfTextView descTv;

  public final RecyclerView distanceRv;

  public final KfTextView titleTv;

  private GoodOrderSwitchFoldBinding(LinearLayout rootLayout,
      KfTextView descTv, RecyclerView distanceRv,
      KfTextView titleTv) {
    this.rootLayout = rootLayout;
    this.descTv = descTv;
    this.distanceRv = distanceRv;
    this.titleTv = titleTv;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static GoodOrderSwitchFoldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoodOrderSwitchFoldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the code attaches once, explicitly, after the tree
    // exists.
    View root = inflater.inflate(R.layout.hh_modesettings_layout_good_order_switch_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoodOrderSwitchFoldBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each failed lookup jumps past the return to the shared throw. A view that was found stays a
    // block-local variable used only by the constructor call.
    missingId: {
      id = R.id.good_order_switch_fold_desc_tv;
      KfTextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.good_order_switch_fold_distance_rv;
      RecyclerView distanceRv = rootView.findViewById(id);
      if (distanceRv == null) {
        break missingId;
      }

      id = R.id.good_order_switch_fold_title_tv;
      KfTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even when every
      // child was found.
      return new GoodOrderSwitchFoldBinding((LinearLayout) rootView, descTv, distanceRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
