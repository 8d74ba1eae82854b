/*
 * Typed holder for the hh_driver_sdk_titlebar_default_middle layout, whose root is the title text
 * view itself. bind needs no id lookup and only casts the root. rootView and titleText therefore
 * hold the same KfTextView.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class TitlebarDefaultMiddleBinding implements ViewBinding {
  @NonNull
  private final KfTextView rootView;

  @NonNull
  public final KfTextView titleText;

  private TitlebarDefaultMiddleBinding(@NonNull KfTextView rootView, @NonNull KfTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public KfTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarDefaultMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarDefaultMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hh_driver_sdk_titlebar_default_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarDefaultMiddleBinding bind(@NonNull View rootView) {
    // Without an id lookup, this null check is the only missing-view guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a KfTextView throws ClassCastException here.
    KfTextView titleText = (KfTextView) rootView;

    // The same view is passed for both parameters.
    return new TitlebarDefaultMiddleBinding((KfTextView) rootView, titleText);
  }
}
