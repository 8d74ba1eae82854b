/*
 * Binds the HH permission tips card layout to typed fields. inflate builds the view tree, and bind
 * then looks up the title and content text views. The root must be a ConstraintLayout, and it
 * serves both as getRoot and as the layout field.
 */
package com.didi.sdk.foundation.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.permission.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class HhPermissionTipsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final KfTextView permissionTipsContentView;

  @NonNull
  public final KfTextView permissionTipsTitleView;

  private HhPermissionTipsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull KfTextView permissionTipsContentView,
      @NonNull KfTextView permissionTipsTitleView) {
    this.rootView = rootView;
    this.layout = layout;
    this.permissionTipsContentView = permissionTipsContentView;
    this.permissionTipsTitleView = permissionTipsTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhPermissionTipsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhPermissionTipsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout params from parent, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.hh_layout_permission_tips_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhPermissionTipsCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break the error below names exactly the
    // view that was missing.
    missingId: {
      // The cast comes first, so a root of any other type fails with ClassCastException before any
      // lookup is made.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.permissionTipsContentView;
      KfTextView permissionTipsContentView = rootView.findViewById(id);
      if (permissionTipsContentView == null) {
        break missingId;
      }

      id = R.id.permissionTipsTitleView;
      KfTextView permissionTipsTitleView = rootView.findViewById(id);
      if (permissionTipsTitleView == null) {
        break missingId;
      }

      return new HhPermissionTipsCardBinding((ConstraintLayout) rootView, layout,
          permissionTipsContentView, permissionTipsTitleView);
    }
    // The missing ID is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
