/*
 * Binds the views of a share dialog layout with a RelativeLayout root, namely its bottom bar, dot
 * row, cancel button, shutImg image and pager, into one object. inflate creates the layout and
 * sends its root to bind, which can also take a root inflated elsewhere. Each child is found by id
 * in turn, and the first absent one ends the lookup with an exception that names it. A removed or
 * renamed id therefore fails when the binding is built, not when the view is first used.
 */
package com.didi.sdk.foundation.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.onekeyshare.view.CustomViewPager;
import com.didi.sdk.foundation.share.R;
import com.didi.sdk.foundation.share.view.ShareBottomLinearLayout;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ImgShareDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final ShareBottomLinearLayout bottomLayout;

  public final LinearLayout layoutDot;

  public final KfTextView shareCancelButton;

  public final AppCompatImageView shutImg;

  public final CustomViewPager viewPager;

  private ImgShareDialogBinding(RelativeLayout rootView,
      RelativeLayout contentLayout, ShareBottomLinearLayout bottomLayout,
      LinearLayout layoutDot, KfTextView shareCancelButton,
      AppCompatImageView shutImg, CustomViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.layoutDot = layoutDot;
    this.shareCancelButton = shareCancelButton;
    this.shutImg = shutImg;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImgShareDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImgShareDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens through addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.img_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImgShareDialogBinding bind(View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing id is checked; contentLayout and getRoot end up as
      // the same view.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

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

      id = R.id.share_cancel_button;
      KfTextView shareCancelButton = rootView.findViewById(id);
      if (shareCancelButton == null) {
        break missingId;
      }

      id = R.id.shut_img;
      AppCompatImageView shutImg = rootView.findViewById(id);
      if (shutImg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImgShareDialogBinding((RelativeLayout) rootView, contentLayout, bottomLayout,
          layoutDot, shareCancelButton, shutImg, viewPager);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
