/*
 * Binds the hh_home_layout_fragment_side_bar layout, with typed fields for a name label, a
 * background FrameLayout, a phone-number row with its text and NetImageView, a Banner and a
 * RecyclerView, all under a ConstraintLayout root. inflate creates the tree detached and attaches
 * it only when asked. bind then resolves the seven children in a fixed order. The first failed
 * lookup aborts construction with a NullPointerException naming that ID, so every field of a built
 * instance is non-null.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.youth.banner.Banner;

/**
 * View binding for the {@code hh_home_layout_fragment_side_bar} layout.
 */
public final class SideBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KfTextView driverName;

  @NonNull
  public final FrameLayout driverBgColorView;

  @NonNull
  public final KfTextView driverPhoneNum;

  @NonNull
  public final NetImageView driverPhoneNumImage;

  @NonNull
  public final LinearLayout driverPhoneNumView;

  @NonNull
  public final Banner ivBanner;

  @NonNull
  public final RecyclerView sideBarRecyclerView;

  private SideBarBinding(@NonNull ConstraintLayout rootView, @NonNull KfTextView driverName,
      @NonNull FrameLayout driverBgColorView, @NonNull KfTextView driverPhoneNum,
      @NonNull NetImageView driverPhoneNumImage, @NonNull LinearLayout driverPhoneNumView,
      @NonNull Banner ivBanner, @NonNull RecyclerView sideBarRecyclerView) {
    this.rootView = rootView;
    this.driverName = driverName;
    this.driverBgColorView = driverBgColorView;
    this.driverPhoneNum = driverPhoneNum;
    this.driverPhoneNumImage = driverPhoneNumImage;
    this.driverPhoneNumView = driverPhoneNumView;
    this.ivBanner = ivBanner;
    this.sideBarRecyclerView = sideBarRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back unattached because attachToRoot is false, which lets bind cast it
    // directly.
    View root = inflater.inflate(R.layout.hh_home_layout_fragment_side_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the value left on break is exactly the ID
    // that failed.
    missingId: {
      // Looked up under diver_name, which is the ID the layout must declare for the driverName
      // field.
      id = R.id.diver_name;
      KfTextView driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_bg_color_view;
      FrameLayout driverBgColorView = rootView.findViewById(id);
      if (driverBgColorView == null) {
        break missingId;
      }

      id = R.id.driver_phone_num;
      KfTextView driverPhoneNum = rootView.findViewById(id);
      if (driverPhoneNum == null) {
        break missingId;
      }

      id = R.id.driver_phone_num_image;
      NetImageView driverPhoneNumImage = rootView.findViewById(id);
      if (driverPhoneNumImage == null) {
        break missingId;
      }

      id = R.id.driver_phone_num_view;
      LinearLayout driverPhoneNumView = rootView.findViewById(id);
      if (driverPhoneNumView == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      // If a view with this ID exists but is not a Banner, the assignment throws
      // ClassCastException rather than reaching the missing-ID path.
      Banner ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.side_bar_recycler_view;
      RecyclerView sideBarRecyclerView = rootView.findViewById(id);
      if (sideBarRecyclerView == null) {
        break missingId;
      }
      // Requires a ConstraintLayout root. Every argument is non-null here because any null lookup
      // broke out earlier.
      return new SideBarBinding((ConstraintLayout) rootView, driverName, driverBgColorView, driverPhoneNum, driverPhoneNumImage, driverPhoneNumView, ivBanner, sideBarRecyclerView);
    }
    // Example: if every view except side_bar_recycler_view exists, the message ends in
    // id/side_bar_recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
