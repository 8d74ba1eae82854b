/*
 * Wraps the root of the hh_msg_activity_msgbox_new layout as a ViewBinding that holds no child
 * views. Both inflate overloads end in bind, which checks only for null and stores the root.
 */
package com.didi.sdk.business.core.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.msg.R;

public final class MsgBoxBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private MsgBoxBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters without
    // attaching the view. Attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hh_msg_activity_msgbox_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgBoxBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the annotation by failing fast with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MsgBoxBinding(rootView);
  }
}
