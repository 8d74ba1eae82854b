/*
 * Binds hh_layout_toast_default, a RelativeLayout root with an icon, the layout that wraps it and
 * a message text, to typed fields. inflate builds the tree and hands it to bind. bind finds the
 * three children in turn and either returns a binding or throws an exception naming the first one
 * that is absent.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class ToastDefaultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final NetImageView iconView;

  /**
   * Found by ll_icon_root. bind requires it alongside the icon, so a layout without it cannot be
   * bound even when iv_icon exists.
   */
  public final LinearLayout iconRootLayout;

  public final TextView messageText;

  private ToastDefaultBinding(RelativeLayout rootView, NetImageView iconView,
      LinearLayout iconRootLayout, TextView messageText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.iconRootLayout = iconRootLayout;
    this.messageText = messageText;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static ToastDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToastDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated RelativeLayout. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.hh_layout_toast_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToastDefaultBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Checks run iv_icon, then ll_icon_root, then tv_msg. A layout missing both ll_icon_root and
    // tv_msg reports only ll_icon_root.
    missingId: {
      id = R.id.iv_icon;
      NetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ll_icon_root;
      LinearLayout iconRootLayout = rootView.findViewById(id);
      if (iconRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all three lookups, so a root of
      // another type throws ClassCastException instead of the missing-view message.
      return new ToastDefaultBinding((RelativeLayout) rootView, iconView, iconRootLayout,
          messageText);
    }
    // id still holds the failing lookup, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
