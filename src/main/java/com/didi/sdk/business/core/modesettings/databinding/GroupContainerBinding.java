/*
 * Binds a titled group layout whose child LinearLayout holds its entries, plus a plain View under
 * the id v_line. inflate produces the tree, and bind resolves the child layout, title and vLine in
 * that order, failing with the first missing id.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class GroupContainerBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout childLayout;

  public final KfTextView titleTv;

  /**
   * Typed as plain View, so bind accepts any view class under that id.
   */
  public final View vLine;

  private GroupContainerBinding(LinearLayout rootLayout,
      LinearLayout childLayout, KfTextView titleTv, View vLine) {
    this.rootLayout = rootLayout;
    this.childLayout = childLayout;
    this.titleTv = titleTv;
    this.vLine = vLine;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static GroupContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_modesettings_layout_group_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Exits through the labeled block on the first null lookup. If childLayout and titleTv are found
   * but vLine is missing, id still equals R.id.v_line and the exception names it.
   */
  public static GroupContainerBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.mode_setting_group_child_layout;
      LinearLayout childLayout = rootView.findViewById(id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.mode_setting_group_title_tv;
      KfTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new GroupContainerBinding((LinearLayout) rootView, childLayout, titleTv, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
