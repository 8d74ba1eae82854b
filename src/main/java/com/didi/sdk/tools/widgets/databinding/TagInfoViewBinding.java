/*
 * View binding for the tag info view layout. inflate builds the tree, optionally adds it to the
 * parent, and bind pulls out the icon and tip views by id. The container field is not looked up:
 * it is the root itself, so container and getRoot return the same LinearLayout.
 */
package com.didi.sdk.tools.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.R;

public final class TagInfoViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NetImageView icon;

  public final LinearLayout container;

  public final KfTextView tip;

  private TagInfoViewBinding(LinearLayout rootView, NetImageView icon,
      LinearLayout container, KfTextView tip) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.tip = tip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TagInfoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TagInfoViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_widgets_layout_main_module_tag_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TagInfoViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      NetImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No id lookup here: the container is the root view cast directly, so a non-LinearLayout
      // root throws ClassCastException rather than the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_tip;
      KfTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new TagInfoViewBinding((LinearLayout) rootView, icon, container, tip);
    }
    // Reached only through a break, with id holding whichever of iv_icon or tv_tip was not found;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
