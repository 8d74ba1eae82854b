/*
 * Binds the one LinearLayout inside a key-info area layout, whose root is a RelativeLayout, to a
 * typed field. Both inflate variants end in bind, which throws with the resource name if that
 * child is absent.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;

/**
 * View Binding for {@code KeyInfoArea} view.
 * <p>
 * Layout: {@code com.didi.sdk.business.core.broadorder.R.layout.hh_broadorder_order_card_fragment_key_info_area}
 */
public final class KeyInfoAreaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * View ID: {@code order_card_fragment_key_info_area_layout}
   */
  public final LinearLayout keyInfoLayout;

  /**
   * Private so that only bind creates instances, after its lookup has succeeded.
   */
  private KeyInfoAreaBinding(RelativeLayout rootView, LinearLayout keyInfoLayout) {
    this.rootView = rootView;
    this.keyInfoLayout = keyInfoLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static KeyInfoAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeyInfoAreaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens once, below, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hh_broadorder_order_card_fragment_key_info_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return KeyInfoAreaBinding.bind(root);
  }

  public static KeyInfoAreaBinding bind(View rootView) {
    // Each lookup records its id so the failure path can report which view is missing.
    int id;
    // A break skips the return and reaches the failure lines with id set to the id that was not
    // found.
    missingId: {
      id = R.id.order_card_fragment_key_info_area_layout;
      LinearLayout keyInfoLayout = rootView.findViewById(id);
      if (keyInfoLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new KeyInfoAreaBinding((RelativeLayout) rootView, keyInfoLayout);
    }
    // Example: without order_card_fragment_key_info_area_layout, the message ends with that id's
    // full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
