/*
 * Binds the real-price header layout, a `LinearLayout` root holding two required text views.
 * `inflate` builds the tree from the layout resource and passes the root to `bind`, which finds
 * the position and tag texts by id before the private constructor stores them. A missing view ends
 * in an exception naming its id rather than a binding with null fields.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class RealPriceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KfTextView pos1Text;

  @NonNull
  public final KfTextView tagText;

  private RealPriceHeaderBinding(@NonNull LinearLayout rootView, @NonNull KfTextView pos1Text,
      @NonNull KfTextView tagText) {
    this.rootView = rootView;
    this.pos1Text = pos1Text;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RealPriceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealPriceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through `addView` when requested,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.hh_state_detection_layout_view_card_real_price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealPriceHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // `tv_real_price_pos1` is checked before `tv_real_price_tag`. If both are absent, the
    // exception names `tv_real_price_pos1`.
    missingId: {
      id = R.id.tv_real_price_pos1;
      KfTextView pos1Text = rootView.findViewById(id);
      if (pos1Text == null) {
        break missingId;
      }

      id = R.id.tv_real_price_tag;
      KfTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The root must be a `LinearLayout`, or this cast throws `ClassCastException` after both
      // lookups have succeeded.
      return new RealPriceHeaderBinding((LinearLayout) rootView, pos1Text, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
