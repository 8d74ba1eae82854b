/*
 * Binds a layout whose root is itself a RecyclerView, so there are no children to look up.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;

public final class SwitchBinding implements ViewBinding {
  private final RecyclerView rootView;

  /**
   * Holds the same object as rootView, since bind passes the root cast to RecyclerView for both.
   */
  public final RecyclerView recyclerView;

  private SwitchBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RecyclerView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static SwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_modesettings_layout_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects a null root up front, using the parameter name as the message, then casts. A root of
   * any other type throws ClassCastException, and no id check is made.
   */
  public static SwitchBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SwitchBinding((RecyclerView) rootView, recyclerView);
  }
}
