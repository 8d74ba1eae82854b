/*
 * Wraps the price-info area layout, whose only bound view is its LinearLayout root, giving a typed
 * handle to it through inflate or bind.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;

public final class PriceInfoAreaBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast view for both.
   */
  public final LinearLayout root;

  private PriceInfoAreaBinding(LinearLayout rootView, LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PriceInfoAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PriceInfoAreaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_broadorder_order_card_fragment_price_info_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PriceInfoAreaBinding bind(View rootView) {
    // There are no child ids to look up, so the only failures are this null check and the cast
    // below. The cast throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout root = (LinearLayout) rootView;

    return new PriceInfoAreaBinding((LinearLayout) rootView, root);
  }
}
