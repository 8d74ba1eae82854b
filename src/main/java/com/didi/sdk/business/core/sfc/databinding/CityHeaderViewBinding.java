/*
 * Wraps the city header layout, whose root must be a FrameLayout holding a tv_first_letter text
 * view. Both inflate overloads route through bind, so a layout without that child fails right when
 * it is inflated rather than later, when the field is used.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class CityHeaderViewBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  public final TextView tvFirstLetter;

  private CityHeaderViewBinding(FrameLayout rootLayout, TextView tvFirstLetter) {
    this.rootLayout = rootLayout;
    this.tvFirstLetter = tvFirstLetter;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static CityHeaderViewBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static CityHeaderViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it is done manually afterwards, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hh_sfc_layout_city_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityHeaderViewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_first_letter;
      TextView tvFirstLetter = rootView.findViewById(id);
      if (tvFirstLetter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout, even though
      // the child lookup succeeded.
      return new CityHeaderViewBinding((FrameLayout) rootView, tvFirstLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
