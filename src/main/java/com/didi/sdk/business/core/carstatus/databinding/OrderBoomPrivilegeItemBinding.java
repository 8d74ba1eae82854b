/*
 * Gives typed access to the views of one privilege row: a tag flow layout, a content text and a
 * title text. inflate creates the row from its layout and passes the root to bind, which resolves
 * the three children by id and throws as soon as one is absent.
 */
package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class OrderBoomPrivilegeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's top element must
   * be one.
   */
  private final ConstraintLayout rootLayout;

  public final TagFlowLayout tagLayout;

  public final TextView contentText;

  public final TextView titleText;

  private OrderBoomPrivilegeItemBinding(ConstraintLayout rootLayout,
      TagFlowLayout tagLayout, TextView contentText,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.tagLayout = tagLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static OrderBoomPrivilegeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderBoomPrivilegeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; any requested attaching happens on the next lines,
    // so the row's own root reaches bind.
    View root = inflater.inflate(R.layout.hh_carstatus_order_boom_privilege_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderBoomPrivilegeItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order tfl_list, tv_content, tv_title, so if both tv_content and tv_title
    // are absent the exception names tv_content.
    missingId: {
      id = R.id.tfl_list;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new OrderBoomPrivilegeItemBinding((ConstraintLayout) rootView, tagLayout, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
