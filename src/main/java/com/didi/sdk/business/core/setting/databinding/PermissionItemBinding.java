/*
 * Binds R.layout.hh_setting_layout_settings_permission_item, whose FrameLayout root holds three
 * KfTextView children found by id. inflate builds the tree and defers to bind, which throws naming
 * the first absent id.
 */
package com.didi.sdk.business.core.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.setting.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class PermissionItemBinding implements ViewBinding {
  /**
   * Root of the tree; frameLayout holds the same object.
   */
  private final FrameLayout rootView;

  public final KfTextView descView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same instance as
   * rootView and getRootView.
   */
  public final FrameLayout frameLayout;

  public final KfTextView statusView;

  public final KfTextView titleView;

  @Override
  public View getRoot() {
    return getRootView();
  }

  private PermissionItemBinding(FrameLayout rootView, KfTextView descView,
      FrameLayout frameLayout, KfTextView statusView,
      KfTextView titleView) {
    this.rootView = rootView;
    this.descView = descView;
    this.frameLayout = frameLayout;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static PermissionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.hh_setting_layout_settings_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionItemBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.descView;
      KfTextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so there is no null check and id is left
      // unchanged here; a later failure reports statusView or titleView, never this field. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.statusView;
      KfTextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleView;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new PermissionItemBinding((FrameLayout) rootView, descView, frameLayout, statusView,
          titleView);
    }
    // id still holds the failed lookup, and getResourceName renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
