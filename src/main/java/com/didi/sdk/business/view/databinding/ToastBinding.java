/*
 * Binds the toast layout to a RelativeLayout root, an icon inside its own LinearLayout container,
 * and a message TextView. inflate builds the tree unattached and passes it to bind, which resolves
 * three child IDs and fails on the first one it cannot find.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class ToastBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout rootView;

  public final NetImageView iconView;

  /**
   * Same object as the root returned by getRoot, exposed again under a layout-specific name.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout iconRoot;

  public final TextView messageText;

  private ToastBinding(RelativeLayout rootView, NetImageView iconView, RelativeLayout rootLayout,
      LinearLayout iconRoot, TextView messageText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.iconRoot = iconRoot;
    this.messageText = messageText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kf_layout_toast_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToastBinding bind(View rootView) {
    // Each ID is stored before its lookup so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      NetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // Taken from rootView itself rather than by an ID lookup, so it can never be missing. It is
      // cast between the icon lookup and the icon-container lookup, so a root that is not a
      // RelativeLayout throws ClassCastException here, before iconRoot is tried.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.ll_icon_root;
      LinearLayout iconRoot = rootView.findViewById(id);
      if (iconRoot == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new ToastBinding((RelativeLayout) rootView, iconView, rootLayout, iconRoot,
          messageText);
    }
    // id holds whichever of iv_icon, ll_icon_root or tv_msg failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
