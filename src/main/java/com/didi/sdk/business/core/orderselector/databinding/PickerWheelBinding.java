/*
 * Binds the picker wheel layout, whose root view is itself a NumberPickerView, so no child lookup
 * is needed. bind rejects a null root, then casts the root once for picker and once for rootView,
 * so both refer to the same view object.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.view.picker.NumberPickerView;

public final class PickerWheelBinding implements androidx.viewbinding.ViewBinding {
  private final NumberPickerView rootView;

  public final NumberPickerView picker;

  private PickerWheelBinding(NumberPickerView rootView, NumberPickerView picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  public NumberPickerView rootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView();
  }

  public static PickerWheelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PickerWheelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_orderselector_picker_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickerWheelBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, before the binding is built.
    NumberPickerView picker = (NumberPickerView) rootView;

    return new PickerWheelBinding((NumberPickerView) rootView, picker);
  }
}
