/*
 * Binds the single TextView descView that this layout places into a caller's container. inflate
 * attaches the layout's views directly to parent and then binds parent, so getRoot returns the
 * container itself. bind throws a NullPointerException naming the id when descView is absent.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

import java.util.Objects;

public final class PlatformRulesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descView;

  private PlatformRulesBinding(@NonNull View rootView, @NonNull TextView descView) {
    this.rootView = rootView;
    this.descView = descView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformRulesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hh_home_layout_platform_rules, parent);
    // parent is bound instead of a new root because the two-argument inflate has already attached
    // the views to it and returned parent.
    return bind(parent);
  }

  @NonNull
  public static PlatformRulesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.descView;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      return new PlatformRulesBinding(rootView, descView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
