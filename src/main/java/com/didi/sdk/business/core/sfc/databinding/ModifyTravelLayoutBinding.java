/*
 * Binds the hh_sfc_layout_modify_travel layout: a LinearLayout root holding rows for departure
 * time, start address, destination address and confirm info, each a LinearLayout paired with a
 * TextView, plus cancel and confirm text buttons. The inflate methods inflate detached, attach
 * when asked, then call bind. bind resolves ten children in a fixed order and throws on the first
 * one absent. The root is exposed twice, through getRoot and through rootLayout, and both always
 * point at the same view.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class ModifyTravelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root view for it, so rootLayout and getRoot() return the
   * same object for every instance.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llConfirmInfo;

  @NonNull
  public final LinearLayout llDepartureTime;

  @NonNull
  public final LinearLayout llFromAddress;

  @NonNull
  public final LinearLayout llToAddress;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvConfirmBtn;

  @NonNull
  public final TextView tvConfirmInfo;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvFromAddress;

  @NonNull
  public final TextView tvToAddress;

  /**
   * Private, so every instance comes from bind after all ten lookups succeed. That is why each
   * non-null field holds for every binding.
   */
  private ModifyTravelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llConfirmInfo,
      @NonNull LinearLayout llDepartureTime, @NonNull LinearLayout llFromAddress,
      @NonNull LinearLayout llToAddress, @NonNull TextView tvCancelBtn,
      @NonNull TextView tvConfirmBtn, @NonNull TextView tvConfirmInfo,
      @NonNull TextView tvDepartureTime, @NonNull TextView tvFromAddress,
      @NonNull TextView tvToAddress) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.llConfirmInfo = llConfirmInfo;
    this.llDepartureTime = llDepartureTime;
    this.llFromAddress = llFromAddress;
    this.llToAddress = llToAddress;
    this.tvCancelBtn = tvCancelBtn;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvConfirmInfo = tvConfirmInfo;
    this.tvDepartureTime = tvDepartureTime;
    this.tvFromAddress = tvFromAddress;
    this.tvToAddress = tvToAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyTravelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyTravelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Asking to attach with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.hh_sfc_layout_modify_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyTravelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // The ten lookups run in this order. When several ids are missing, only the first in this
      // sequence is reported; ll_confirm_info comes before all others.
      id = R.id.ll_confirm_info;
      LinearLayout llConfirmInfo = rootView.findViewById(id);
      if (llConfirmInfo == null) {
        break missingId;
      }

      id = R.id.ll_departure_time;
      LinearLayout llDepartureTime = rootView.findViewById(id);
      if (llDepartureTime == null) {
        break missingId;
      }

      id = R.id.ll_from_address;
      LinearLayout llFromAddress = rootView.findViewById(id);
      if (llFromAddress == null) {
        break missingId;
      }

      id = R.id.ll_to_address;
      LinearLayout llToAddress = rootView.findViewById(id);
      if (llToAddress == null) {
        break missingId;
      }

      // The remaining six lookups are TextViews. Because the assignment type is what is checked, a
      // view of another class under one of these ids throws ClassCastException instead of reaching
      // the break.
      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = rootView.findViewById(id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_btn;
      TextView tvConfirmBtn = rootView.findViewById(id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_info;
      TextView tvConfirmInfo = rootView.findViewById(id);
      if (tvConfirmInfo == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      TextView tvDepartureTime = rootView.findViewById(id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_from_address;
      TextView tvFromAddress = rootView.findViewById(id);
      if (tvFromAddress == null) {
        break missingId;
      }

      id = R.id.tv_to_address;
      TextView tvToAddress = rootView.findViewById(id);
      if (tvToAddress == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root and once for rootLayout. A root that is not a
      // LinearLayout throws ClassCastException before any binding exists.
      return new ModifyTravelLayoutBinding((LinearLayout) rootView, (LinearLayout) rootView,
          llConfirmInfo, llDepartureTime, llFromAddress, llToAddress, tvCancelBtn, tvConfirmBtn,
          tvConfirmInfo, tvDepartureTime, tvFromAddress, tvToAddress);
    }
    // id still holds the value assigned just before the failed lookup. For example, if only
    // tv_confirm_btn is missing, the first five lookups pass, id is R.id.tv_confirm_btn, and the
    // message ends with id/tv_confirm_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
