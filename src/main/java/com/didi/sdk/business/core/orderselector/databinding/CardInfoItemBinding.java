/*
 * Wraps the card info item layout, a ConstraintLayout root holding a title, a value and a
 * value-unit text view, in one object with direct field access to each. Callers either inflate the
 * layout through an inflate overload, which ends in bind, or call bind on a view they already
 * have. bind looks up all three children before building the object, so a binding never holds a
 * null child.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class CardInfoItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final KfTextView titleView;

  public final KfTextView valueUnitView;

  public final KfTextView valueView;

  private CardInfoItemBinding(ConstraintLayout rootView, KfTextView titleView,
      KfTextView valueUnitView, KfTextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueUnitView = valueUnitView;
    this.valueView = valueView;
  }

  public ConstraintLayout rootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView();
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root is neither attached
   * nor given layout params from a parent.
   */
  public static CardInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while attaching is left to the next step;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hh_orderselector_layout_card_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardInfoItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.titleView;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueUnitView;
      KfTextView valueUnitView = rootView.findViewById(id);
      if (valueUnitView == null) {
        break missingId;
      }

      id = R.id.valueView;
      KfTextView valueView = rootView.findViewById(id);
      if (valueView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CardInfoItemBinding((ConstraintLayout) rootView, titleView, valueUnitView,
          valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
