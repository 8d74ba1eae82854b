/*
 * Wraps the checkbox dialog layout. inflate builds the view tree and hands its root to bind, which
 * finds the single CheckBox and stores it with the root in a holder whose fields are final.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;

public final class DialogCheckboxBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final CheckBox checkBox;

  private DialogCheckboxBinding(LinearLayout rootLayout, CheckBox checkBox) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static DialogCheckboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the inflater uses parent only for layout params, then
   * adds the root itself when asked. parent must be non-null whenever attachToParent is true, or
   * addView throws a NullPointerException.
   */
  public static DialogCheckboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_modesettings_layout_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCheckboxBinding bind(View rootView) {
    int id = R.id.checkBoxView;
    CheckBox checkBox = rootView.findViewById(id);
    if (checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, so a layout with any other root type throws
    // ClassCastException here.
    return new DialogCheckboxBinding((LinearLayout) rootView, checkBox);
  }
}
