/*
 * Binds an ordinary card area layout with a ConstraintLayout root: three waypoint sub-layouts and
 * three plain views. Each of the three sub-layouts is found by id and wrapped in its own
 * WayPointCardBinding, so its fields hold nested bindings rather than views. bind checks the six
 * ids in a fixed order and throws with the first missing one's resource name; both inflate
 * variants end in bind.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;

/**
 * View Binding for {@code OrderCardOrdinaryArea} view.
 * <p>
 * Layout: {@code com.didi.sdk.business.core.broadorder.R.layout.hh_broadorder_serial_order_card_view_ordnary_area}
 */
public final class OrderCardOrdinaryAreaBinding implements ViewBinding {
  /**
   * The layout's root, returned by both getRoot and getRootView.
   */
  private final ConstraintLayout rootView;

  /**
   * View ID: {@code card_view_distance_top}
   */
  public final View distanceTop;

  /**
   * View ID: {@code card_view_distance_view}
   */
  public final WayPointCardBinding distanceView;

  /**
   * View ID: {@code card_view_end_view}
   */
  public final WayPointCardBinding endView;

  /**
   * View ID: {@code card_view_line_1}
   */
  public final View line1;

  /**
   * View ID: {@code card_view_line_2}
   */
  public final View line2;

  /**
   * View ID: {@code card_view_start_view}
   */
  public final WayPointCardBinding startView;

  /**
   * Private so that only bind creates instances, once all six lookups have found a view.
   */
  private OrderCardOrdinaryAreaBinding(ConstraintLayout rootView, View distanceTop,
      WayPointCardBinding distanceView, WayPointCardBinding endView, View line1, View line2,
      WayPointCardBinding startView) {
    this.rootView = rootView;
    this.distanceTop = distanceTop;
    this.distanceView = distanceView;
    this.endView = endView;
    this.line1 = line1;
    this.line2 = line2;
    this.startView = startView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static OrderCardOrdinaryAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderCardOrdinaryAreaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done once, below, and a true flag with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hh_broadorder_serial_order_card_view_ordnary_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OrderCardOrdinaryAreaBinding.bind(root);
  }

  public static OrderCardOrdinaryAreaBinding bind(View rootView) {
    // Each lookup records its id so the failure path can report which view is missing.
    int id;
    // Each break skips the return and reaches the failure lines with id holding the id that was
    // not found.
    missingId: {
      id = R.id.card_view_distance_top;
      View distanceTop = rootView.findViewById(id);
      if (distanceTop == null) {
        break missingId;
      }

      // The lookup is typed as plain View because the field stores the binding built from it, not
      // the view itself.
      id = R.id.card_view_distance_view;
      View distanceView = rootView.findViewById(id);
      if (distanceView == null) {
        break missingId;
      }
      // Nested binding runs right after its own lookup, before later ids are checked, so the
      // distance and end sub-layouts are already bound when a later lookup fails.
      WayPointCardBinding binding_distanceView = WayPointCardBinding.bind(distanceView);

      id = R.id.card_view_end_view;
      View endView = rootView.findViewById(id);
      if (endView == null) {
        break missingId;
      }
      WayPointCardBinding binding_endView = WayPointCardBinding.bind(endView);

      // The two line views and distanceTop are kept as plain Views without a nested binding.
      id = R.id.card_view_line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.card_view_line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.card_view_start_view;
      View startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }
      WayPointCardBinding binding_startView = WayPointCardBinding.bind(startView);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OrderCardOrdinaryAreaBinding((ConstraintLayout) rootView, distanceTop,
          binding_distanceView, binding_endView, line1, line2, binding_startView);
    }
    // Example: if card_view_line_2 is absent, id holds R.id.card_view_line_2 and the message ends
    // with its full name in package:id/card_view_line_2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
