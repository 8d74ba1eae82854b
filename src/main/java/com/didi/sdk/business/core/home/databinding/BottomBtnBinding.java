/*
 * Gives typed access to a NetImageView icon and a KfTextView txt after this layout's views are
 * placed into a caller's container. inflate adds the layout's views to the given parent and then
 * calls bind on the parent itself, so the returned binding's root is that parent, not a newly
 * created view. bind looks up each required view by id and throws when one is absent.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

import java.util.Objects;

public final class BottomBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetImageView icon;

  @NonNull
  public final KfTextView txt;

  private BottomBtnBinding(@NonNull View rootView, @NonNull NetImageView icon,
      @NonNull KfTextView txt) {
    this.rootView = rootView;
    this.icon = icon;
    this.txt = txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent and
    // returns parent, which is why bind below searches parent.
    inflater.inflate(R.layout.hh_home_layout_bottom_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomBtnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.home_bottom_btn_icon;
      NetImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.home_bottom_btn_txt;
      KfTextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      return new BottomBtnBinding(rootView, icon, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
