/*
 * Binds a layout rooted in a ConstraintLayout that holds a text view and a close image: inflate
 * builds the tree from the layout resource and bind looks up both by id, throwing if either is
 * absent. The root field is private and exposed as a ConstraintLayout through getRoot.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class SettingBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KfTextView settingBoxTv;

  @NonNull
  public final AppCompatImageView closeImg;

  private SettingBoxBinding(@NonNull ConstraintLayout rootView, @NonNull KfTextView settingBoxTv,
      @NonNull AppCompatImageView closeImg) {
    this.rootView = rootView;
    this.settingBoxTv = settingBoxTv;
    this.closeImg = closeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; when attachToParent is true the root is appended as the
    // last child of parent, which must then be non-null.
    View root = inflater.inflate(R.layout.hh_modesettings_layout_setting_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.setBox_tv;
      KfTextView settingBoxTv = rootView.findViewById(id);
      if (settingBoxTv == null) {
        break missingId;
      }

      id = R.id.settingBox_close_img;
      AppCompatImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the cast requires a ConstraintLayout at the top of
      // the tree, or bind fails with a ClassCastException.
      return new SettingBoxBinding((ConstraintLayout) rootView, settingBoxTv, closeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
