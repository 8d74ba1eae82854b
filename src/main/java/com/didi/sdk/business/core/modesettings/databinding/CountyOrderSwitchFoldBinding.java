/*
 * Binds the views of one layout to typed fields: inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks up the title text view and the right image by
 * id and keeps them with the root. Every field is final and set once in the private constructor,
 * so bind is the only way to get an instance, and each instance stays tied to the tree it was
 * built from.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class CountyOrderSwitchFoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KfTextView titleTv;

  @NonNull
  public final NetImageView rightIv;

  private CountyOrderSwitchFoldBinding(@NonNull LinearLayout rootView,
      @NonNull KfTextView titleTv, @NonNull NetImageView rightIv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountyOrderSwitchFoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountyOrderSwitchFoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching, when asked, happens in addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_modesettings_layout_county_order_switch_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountyOrderSwitchFoldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.county_order_switch_fold_title_tv;
      KfTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.county_order_title_right_iv;
      NetImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      // The cast needs the root of the tree to be a LinearLayout; any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new CountyOrderSwitchFoldBinding((LinearLayout) rootView, titleTv, rightIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
