/*
 * Turns the around-city item layout into a typed holder. inflate builds the view tree from the
 * layout resource and passes it to bind, which finds the one required text view and wraps it
 * together with the root. If the root is not a FrameLayout, or has no tv_city_name child, bind
 * throws instead of returning a partial binding.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class AroundCityItemBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  public final TextView tvCityName;

  private AroundCityItemBinding(FrameLayout rootLayout, TextView tvCityName) {
    this.rootLayout = rootLayout;
    this.tvCityName = tvCityName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static AroundCityItemBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  public static AroundCityItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root rather than the parent.
    // Attaching, when requested, is done just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hh_sfc_layout_around_city_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AroundCityItemBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      return new AroundCityItemBinding((FrameLayout) rootView, tvCityName);
    }
    // Reached only after a failed lookup; getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
