/*
 * Binds three KfTextView children of a price-info item layout, whose root is a RelativeLayout, to
 * typed fields. Both inflate variants end in bind, which looks the three ids up in order and
 * throws with the resource name of the first missing one. Only bind calls the private constructor,
 * so a returned binding has all three fields non-null.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View Binding for {@code PriceInfoAreaItem} view.
 * <p>
 * Layout: {@code com.didi.sdk.business.core.broadorder.R.layout.hh_broadorder_order_card_fragment_price_info_area_item}
 */
public final class PriceInfoAreaItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by both getRoot and getRootView.
   */
  private final RelativeLayout rootView;

  /**
   * View ID: {@code order_card_fragment_price_info_1}
   */
  public final KfTextView price1;

  /**
   * View ID: {@code order_card_fragment_price_info_2}
   */
  public final KfTextView price2;

  /**
   * View ID: {@code order_card_fragment_price_info_3}
   */
  public final KfTextView price3;

  private PriceInfoAreaItemBinding(RelativeLayout rootView, KfTextView price1, KfTextView price2,
      KfTextView price3) {
    this.rootView = rootView;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static PriceInfoAreaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PriceInfoAreaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root is attached once, below, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hh_broadorder_order_card_fragment_price_info_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PriceInfoAreaItemBinding.bind(root);
  }

  public static PriceInfoAreaItemBinding bind(View rootView) {
    // Each lookup records its id so the failure path can report which view is missing.
    int id;
    // A break skips the return with id still holding the id that was not found, so only the first
    // missing of the three is reported.
    missingId: {
      id = R.id.order_card_fragment_price_info_1;
      KfTextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_price_info_2;
      KfTextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_price_info_3;
      KfTextView price3 = rootView.findViewById(id);
      if (price3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three text views were found.
      return new PriceInfoAreaItemBinding((RelativeLayout) rootView, price1, price2, price3);
    }
    // Example: if only order_card_fragment_price_info_3 is absent, the first two lookups pass and
    // the message ends with that third id's full name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
