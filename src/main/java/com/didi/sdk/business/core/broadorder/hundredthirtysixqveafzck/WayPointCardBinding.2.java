package com.didi.sdk.business.core.broadorder.hundredthirtysixqveafzck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View Binding for {@code WayPointCard} view.
 * <p>
 * Layout: {@code com.didi.sdk.business.core.broadorder.R.layout.hh_broadorder_serial_order_card_way_point_layout}
 */
public final class WayPointCardBinding implements ViewBinding {
  /**
   * Holds the layout's top-level view; bind() casts the given root to ConstraintLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * View ID: {@code img_order_card_ordinary_area_icon}
   */
  public final ImageView icon;

  /**
   * View ID: {@code text_order_card_ordinary_area_address}
   */
  public final KfTextView address;

  private WayPointCardBinding(ConstraintLayout rootView, ImageView icon, KfTextView address) {
    this.rootView = rootView;
    this.icon = icon;
    this.address = address;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static WayPointCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WayPointCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the root gets the parent's layout params without being
    // added; it is added by hand below when asked.
    View root = inflater.inflate(R.layout.hh_broadorder_serial_order_card_way_point_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws.
      parent.addView(root);
    }
    return WayPointCardBinding.bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first missing view, so the error names only
   * the first absent id even if several are missing.
   */
  public static WayPointCardBinding bind(View rootView) {
    // Each lookup records its id so the failure path can report which view is missing.
    int id;
    missingId: {
      id = R.id.img_order_card_ordinary_area_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_order_card_ordinary_area_address;
      KfTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      return new WayPointCardBinding((ConstraintLayout) rootView, icon, address);
    }
    // getResourceName turns the numeric id back into its "package:type/entry" name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
