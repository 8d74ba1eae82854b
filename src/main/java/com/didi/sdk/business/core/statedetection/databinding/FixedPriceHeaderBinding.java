/*
 * Keeps typed references to the fixed-price header's views so callers can reach its three price
 * position texts and its tag without looking them up again. Both inflate methods load the layout
 * and hand the root to bind, which finds every child before it builds an instance. bind can also
 * be called on a view inflated elsewhere. After construction the root and all four fields are
 * fixed.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class FixedPriceHeaderBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final KfTextView tvFixedPricePos1;

  public final KfTextView tvFixedPricePos2;

  public final KfTextView tvFixedPricePos3;

  public final KfTextView priceTag;

  private FixedPriceHeaderBinding(RelativeLayout rootLayout,
      KfTextView tvFixedPricePos1,
      KfTextView tvFixedPricePos2, KfTextView tvFixedPricePos3,
      KfTextView priceTag) {
    this.rootLayout = rootLayout;
    this.tvFixedPricePos1 = tvFixedPricePos1;
    this.tvFixedPricePos2 = tvFixedPricePos2;
    this.tvFixedPricePos3 = tvFixedPricePos3;
    this.priceTag = priceTag;
  }

  @Override
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View as the ViewBinding interface
    // requires.
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  public static FixedPriceHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FixedPriceHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to build layout params, and the attaching
    // is done below instead; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hh_state_detection_layout_view_card_fixed_price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FixedPriceHeaderBinding bind(View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_fixed_price_pos1;
      KfTextView tvFixedPricePos1 = rootView.findViewById(id);
      if (tvFixedPricePos1 == null) {
        break missingId;
      }
      id = R.id.tv_fixed_price_pos2;
      KfTextView tvFixedPricePos2 = rootView.findViewById(id);
      if (tvFixedPricePos2 == null) {
        break missingId;
      }
      id = R.id.tv_fixed_price_pos3;
      KfTextView tvFixedPricePos3 = rootView.findViewById(id);
      if (tvFixedPricePos3 == null) {
        break missingId;
      }
      id = R.id.tv_fixed_price_tag;
      KfTextView priceTag = rootView.findViewById(id);
      if (priceTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, so binding any other view that
      // holds these ids throws ClassCastException.
      return new FixedPriceHeaderBinding((RelativeLayout) rootView, tvFixedPricePos1, tvFixedPricePos2, tvFixedPricePos3, priceTag);
    }
    // After a break, id still holds the lookup that failed: if both pos1 and pos2 are found, it is
    // tv_fixed_price_pos3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
