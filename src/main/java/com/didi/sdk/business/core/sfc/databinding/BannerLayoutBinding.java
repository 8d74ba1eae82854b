/*
 * Binds a small layout whose FrameLayout root must contain exactly one required banner view.
 * inflate builds the tree and passes it to bind, which either returns the binding or throws,
 * naming the missing id.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.view.banner.HhBannerView;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HhBannerView bannerView;

  private BannerLayoutBinding(@NonNull FrameLayout rootView, @NonNull HhBannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies the root's layout params; when
    // attachment is asked for, addView does it once, right after.
    View root = inflater.inflate(R.layout.hh_sfc_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at once if banner_view is absent from the tree, and the message carries that id's
   * resource name rather than a bare number.
   */
  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.banner_view;
      HhBannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // The tree's root must be a FrameLayout, or this cast throws ClassCastException.
      return new BannerLayoutBinding((FrameLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
