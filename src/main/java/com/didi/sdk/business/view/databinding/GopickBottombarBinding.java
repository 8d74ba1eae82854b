/*
 * Binds the slide button of the bottom bar layout, inflating that layout directly into a parent
 * supplied by the caller rather than creating a standalone root.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.view.R;
import com.peltelin.driver.order_serving.serving.view.SliderBottom;

import java.util.Objects;

public final class GopickBottombarBinding implements androidx.viewbinding.ViewBinding {
  private final View rootView;

  public final SliderBottom slideBtn;

  private GopickBottombarBinding(View rootView, SliderBottom slideBtn) {
    this.rootView = rootView;
    this.slideBtn = slideBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GopickBottombarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because it becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent
    // and returns parent, so bind searches parent's descendants for slideBtn.
    inflater.inflate(R.layout.gopick_bottombar_layout, parent);
    return bind(parent);
  }

  public static GopickBottombarBinding bind(View rootView) {
    // Each ID is stored before its lookup so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.slide_btn;
      SliderBottom slideBtn = rootView.findViewById(id);
      if (slideBtn == null) {
        break missingId;
      }

      return new GopickBottombarBinding(rootView, slideBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
