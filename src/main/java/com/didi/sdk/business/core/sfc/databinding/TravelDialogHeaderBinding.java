/*
 * Binds the travel dialog header: a ConstraintLayout root with a close icon, a content text and a
 * title text, all required. inflate creates the tree and then calls bind. bind looks up iv_close,
 * tv_content and tv_title in that order and throws on the first one missing, so a returned binding
 * never has a null field.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class TravelDialogHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ImageView ivClose;

  public final TextView tvContent;

  public final TextView tvTitle;

  private TravelDialogHeaderBinding(ConstraintLayout rootLayout,
      ImageView ivClose, TextView tvContent, TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static TravelDialogHeaderBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The caller must add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  public static TravelDialogHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attachment is a separate step below, so the
    // returned binding's root is always the inflated view.
    View root = inflater.inflate(R.layout.hh_sfc_layout_travel_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TravelDialogHeaderBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The close icon is looked up first. If it and tv_title are both missing, the message names
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TravelDialogHeaderBinding((ConstraintLayout) rootView, ivClose, tvContent,
          tvTitle);
    }
    // id still holds the value whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
