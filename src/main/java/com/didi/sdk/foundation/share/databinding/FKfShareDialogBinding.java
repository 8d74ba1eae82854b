/*
 * Binds the share dialog layout's views into one object, so callers reach the bottom bar, dot row,
 * background, cancel button and pager without repeated lookups. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass a root inflated elsewhere straight to
 * bind. bind fails fast with the resource name of the first absent child, so removing or renaming
 * one of these ids in the layout shows up when the binding is built.
 */
package com.didi.sdk.foundation.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.onekeyshare.view.CustomViewPager;
import com.didi.sdk.foundation.share.R;
import com.didi.sdk.foundation.share.view.ShareBottomLinearLayout;
import com.didi.sdk.tools.widgets.KfTextView;

public final class FKfShareDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ShareBottomLinearLayout bottomLayout;

  public final LinearLayout layoutDot;

  public final RelativeLayout contentLayout;

  public final View rootBg;

  public final KfTextView shareCancelButton;

  public final CustomViewPager viewPager;

  private FKfShareDialogBinding(RelativeLayout rootView,
      ShareBottomLinearLayout bottomLayout, LinearLayout layoutDot,
      RelativeLayout contentLayout, View rootBg,
      KfTextView shareCancelButton, CustomViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.layoutDot = layoutDot;
    this.contentLayout = contentLayout;
    this.rootBg = rootBg;
    this.shareCancelButton = shareCancelButton;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FKfShareDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FKfShareDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, the root is added
    // here by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.f_kf_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FKfShareDialogBinding bind(View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.kf_share_bottom_root;
      ShareBottomLinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_dot;
      LinearLayout layoutDot = rootView.findViewById(id);
      if (layoutDot == null) {
        break missingId;
      }

      // The content layout is the root itself, not a child, so contentLayout and getRoot return
      // the same view; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.root_bg;
      View rootBg = rootView.findViewById(id);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.share_cancel_button;
      KfTextView shareCancelButton = rootView.findViewById(id);
      if (shareCancelButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FKfShareDialogBinding((RelativeLayout) rootView, bottomLayout, layoutDot,
          contentLayout, rootBg, shareCancelButton, viewPager);
    }
    // getResourceName gives the package-qualified form, package:id/name, so the message names the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
