/*
 * Binds the two-button footer layout. inflate creates the views and defers to bind, which resolves
 * the cancel and confirm text views in a fixed order and fails on the first one that is absent.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class FreePickerBottomBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final KfTextView cancelBtn;

  public final KfTextView confirmBtn;

  private FreePickerBottomBinding(LinearLayout rootLayout,
      KfTextView cancelBtn, KfTextView confirmBtn) {
    this.rootLayout = rootLayout;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static FreePickerBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FreePickerBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_modesettings_layout_free_picker_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run inside a labeled block, so any failure breaks out to one shared error path.
   * Because id is reassigned before each lookup, it still names the view that failed. For example,
   * if cancelBtn is found but confirmBtn is missing, the message reports confirmBtn's resource
   * name.
   */
  public static FreePickerBottomBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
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

      // Reached only when both buttons were found. The cast means a layout whose root is some
      // other view type fails here with ClassCastException.
      return new FreePickerBottomBinding((LinearLayout) rootView, cancelBtn, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
