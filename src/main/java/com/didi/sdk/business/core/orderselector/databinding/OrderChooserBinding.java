/*
 * Binds the order chooser activity layout: a FrameLayout root with a back button, a TabLayout tab
 * bar and an XViewPager. Every inflate path goes through bind, which finds the three children in
 * order and throws naming the first one missing, so each field is non-null once a binding exists.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.XViewPager;
import com.google.android.material.tabs.TabLayout;

public final class OrderChooserBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any type carrying the backBtn id satisfies the lookup.
   */
  public final View backBtn;

  public final TabLayout tabBar;

  public final XViewPager viewPager;

  private OrderChooserBinding(FrameLayout rootView, View backBtn,
      TabLayout tabBar, XViewPager viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  public FrameLayout rootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView();
  }

  public static OrderChooserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderChooserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; when it is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.hh_orderselector_activity_order_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderChooserBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backBtn;
      View backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.tabBar;
      TabLayout tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      XViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new OrderChooserBinding((FrameLayout) rootView, backBtn, tabBar, viewPager);
    }
    // For example, if tabBar is missing, the backBtn lookup passes, id is R.id.tabBar at the
    // break, and the message names tabBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
