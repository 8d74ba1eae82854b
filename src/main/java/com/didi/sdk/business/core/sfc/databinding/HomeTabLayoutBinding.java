/*
 * Binds the hh_sfc_layout_home_tab_layout layout, rooted in a FrameLayout, which holds a
 * LinearLayout tab container and an ImageView named vTabSelected. Both inflate methods inflate
 * without attaching, optionally add the root to the parent, then hand it to bind. bind looks up
 * both children and fails fast with the resource name of the first one absent.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class HomeTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final ImageView vTabSelected;

  private HomeTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llTabContainer, @NonNull ImageView vTabSelected) {
    this.rootView = rootView;
    this.llTabContainer = llTabContainer;
    this.vTabSelected = vTabSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root itself rather
    // than the parent, which bind needs. The root is attached afterwards only when asked.
    View root = inflater.inflate(R.layout.hh_sfc_layout_home_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when both are missing: ll_tab_container is
      // checked before v_tab_selected.
      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = rootView.findViewById(id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.v_tab_selected;
      ImageView vTabSelected = rootView.findViewById(id);
      if (vTabSelected == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, and getRoot returns this same object.
      return new HomeTabLayoutBinding((FrameLayout) rootView, llTabContainer, vTabSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
