/*
 * Binds the bottom bar of the reserve picker dialog layout, a LinearLayout root holding cancel and
 * confirm text views. inflate inflates the layout without attaching it, adds the root to the
 * parent when asked, then calls bind, which looks up cancelBtn before confirmBtn.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ReservePickerBottomBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final KfTextView cancelBtn;

  public final KfTextView confirmBtn;

  private ReservePickerBottomBinding(LinearLayout rootView,
      KfTextView cancelBtn, KfTextView confirmBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  public LinearLayout rootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView();
  }

  public static ReservePickerBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReservePickerBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReservePickerBottomBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both views are missing, only cancelBtn is reported, because the first failed lookup
    // already leaves the block.
    missingId: {
      id = R.id.cancelBtn;
      KfTextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      KfTextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ReservePickerBottomBinding((LinearLayout) rootView, cancelBtn, confirmBtn);
    }
    // For example, if only confirmBtn is missing, id still holds R.id.confirmBtn from the second
    // step, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
