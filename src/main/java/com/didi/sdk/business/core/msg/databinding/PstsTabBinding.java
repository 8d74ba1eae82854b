/*
 * Binds the hh_msg_psts_tab_new layout, whose root is itself a TextView, so getRoot and titleView
 * return the same object. inflate creates the view and optionally adds it to a parent, then bind
 * casts the root.
 */
package com.didi.sdk.business.core.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.msg.R;

public final class PstsTabBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleView;

  private PstsTabBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PstsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PstsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the tab the parent's layout parameters.
    // The root is added explicitly only when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_msg_psts_tab_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PstsTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root is the title. A root that is not a TextView fails
    // here with ClassCastException rather than the NullPointerException used for null.
    TextView titleView = (TextView) rootView;

    return new PstsTabBinding((TextView) rootView, titleView);
  }
}
