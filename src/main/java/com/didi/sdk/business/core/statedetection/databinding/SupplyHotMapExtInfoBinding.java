/*
 * Turns one key/value row of the supply hot map's extra information into typed references to a
 * LinearLayout root and two text views, ext_name and ext_value. inflate builds the row from its
 * layout resource and passes the root to bind. bind finds both children, in that order, or throws
 * a NullPointerException naming the first missing id.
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

/**
 * View binding for the hh_state_detection_item_supply_default_hot_map_ext_info layout.
 */
public final class SupplyHotMapExtInfoBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the ConstraintLayout roots of the sibling bindings; getRoot returns
   * this narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KfTextView extName;

  @NonNull
  public final KfTextView extValue;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private SupplyHotMapExtInfoBinding(@NonNull LinearLayout rootView,
      @NonNull KfTextView extName, @NonNull KfTextView extValue) {
    this.rootView = rootView;
    this.extName = extName;
    this.extValue = extValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyHotMapExtInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a separate row, so several rows can be added to one parent; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static SupplyHotMapExtInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_state_detection_item_supply_default_hot_map_ext_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyHotMapExtInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing ext_name breaks out before ext_value is searched, so ext_name is reported even if
    // both are absent.
    missingId: {
      id = R.id.ext_name;
      KfTextView extName = rootView.findViewById(id);
      if (extName == null) {
        break missingId;
      }

      id = R.id.ext_value;
      KfTextView extValue = rootView.findViewById(id);
      if (extValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when both children are present.
      return new SupplyHotMapExtInfoBinding((LinearLayout) rootView, extName, extValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
