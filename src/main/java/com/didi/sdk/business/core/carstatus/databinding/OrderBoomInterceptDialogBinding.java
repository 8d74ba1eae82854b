/*
 * Wraps the intercept dialog layout so callers get typed references to its two buttons, close
 * icon, title and privilege list. The inflate overloads build the view tree from the layout
 * resource and hand its root to bind, which looks up each child by id once. After that, callers
 * read the public fields instead of calling findViewById again, and instances can only be made
 * through bind.
 */
package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.view.widget.MaxHeightRecyclerView;

public final class OrderBoomInterceptDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the root view to ConstraintLayout,
   * so a layout with another root type fails there with ClassCastException.
   */
  private final ConstraintLayout rootLayout;

  public final KfTextView leftButton;

  public final KfTextView rightButton;

  public final ImageView closeIcon;

  public final KfTextView titleText;

  public final MaxHeightRecyclerView privilegeList;

  private OrderBoomInterceptDialogBinding(ConstraintLayout rootLayout,
      KfTextView leftButton, KfTextView rightButton, ImageView closeIcon,
      KfTextView titleText, MaxHeightRecyclerView privilegeList) {
    this.rootLayout = rootLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.privilegeList = privilegeList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static OrderBoomInterceptDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static OrderBoomInterceptDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params; attaching is done by
    // hand below, so bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.hh_carstatus_order_boom_intercept_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderBoomInterceptDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Reaching the return at the end of the block means all five views were found, so every public
    // field is non-null.
    missingId: {
      id = R.id.hh_left_button;
      KfTextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.hh_right_button;
      KfTextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_privilege_list;
      MaxHeightRecyclerView privilegeList = rootView.findViewById(id);
      if (privilegeList == null) {
        break missingId;
      }

      return new OrderBoomInterceptDialogBinding((ConstraintLayout) rootView, leftButton, rightButton,
          closeIcon, titleText, privilegeList);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a missing
    // close icon, for example, reports the name of R.id.iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
