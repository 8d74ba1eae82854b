/*
 * Typed holder for the hh_driver_sdk_titlebar_default_right layout: a LinearLayout root containing
 * one KfTextView button. The inflate overloads build the tree and finish in bind, which finds the
 * button by id. bind throws with that id's resource name if the button is missing. The root is
 * cast to LinearLayout, so the layout's top element must be one.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class TitlebarDefaultRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KfTextView rightButton;

  private TitlebarDefaultRightBinding(@NonNull LinearLayout rootView,
      @NonNull KfTextView rightButton) {
    this.rootView = rootView;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarDefaultRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarDefaultRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it just when attachToParent
    // is true, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.hh_driver_sdk_titlebar_default_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarDefaultRightBinding bind(@NonNull View rootView) {
    // The lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to titlebar_right_btn, and the exception below
    // names it.
    missingId: {
      id = R.id.titlebar_right_btn;
      KfTextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after the
      // button lookup has already succeeded.
      return new TitlebarDefaultRightBinding((LinearLayout) rootView, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
