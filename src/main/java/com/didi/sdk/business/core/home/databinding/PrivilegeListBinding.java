/*
 * Binds the privilege list layout, whose top view is itself the list, so no child lookup is
 * needed. The inflate overloads build that view, and bind casts it so that root and recyclerView
 * end up as the same RecyclerView object.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class PrivilegeListBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PrivilegeListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_home_fragment_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivilegeListBinding bind(@NonNull View rootView) {
    // No findViewById call precedes the cast, so this check is what gives a null argument a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PrivilegeListBinding((RecyclerView) rootView, recyclerView);
  }
}
