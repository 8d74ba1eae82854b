/*
 * Binds the KF permission tips card layout to typed fields. inflate creates the view tree from
 * kf_layout_permission_tips_card, and bind finds the title and content text views inside it. The
 * root itself must be a ConstraintLayout, which getRoot and the layout field both return.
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

public final class KfPermissionTipsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final KfTextView permissionTipsContentView;

  @NonNull
  public final KfTextView permissionTipsTitleView;

  private KfPermissionTipsCardBinding(@NonNull ConstraintLayout rootView,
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
  public static KfPermissionTipsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KfPermissionTipsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params, and attaching happens in the
    // next step. Passing a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.kf_layout_permission_tips_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KfPermissionTipsCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id pointing at
    // the view that was not found.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before either child
      // lookup runs.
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

      return new KfPermissionTipsCardBinding((ConstraintLayout) rootView, layout,
          permissionTipsContentView, permissionTipsTitleView);
    }
    // The resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
