/*
 * Holds typed, final references to the views of the choose-order layout so callers reach each one
 * without their own id lookups. Both inflate overloads create the view tree and hand it to bind.
 * bind resolves every child by id in a fixed order and either returns a filled instance or throws,
 * naming the first id it could not find. The error-page region is exposed as a nested
 * LayoutStateBinding rather than as a plain view. Every field is final, so one binding stays tied
 * to the single tree it was built from.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout;
import com.didi.sdk.tools.widgets.smartrefresh.KfSmartRefreshHeader;
import com.didi.sdk.tools.widgets.smartrefresh.KfSmartRefreshLayout;

public final class ActivityChooseOrderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SFCFilterLayout filterLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final ImageView ivModifyBtn;

  @NonNull
  public final ImageView ivMore;

  /**
   * Nested binding for the included error-state section; that section's own views are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final LayoutStateBinding pageError;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final KfSmartRefreshHeader refreshHeader;

  @NonNull
  public final KfSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMatchOrderList;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvFromAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToAddress;

  /**
   * Private so that instances come only from bind, which has already found every argument by the
   * time it calls this.
   */
  private ActivityChooseOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SFCFilterLayout filterLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeadImg, @NonNull ImageView ivModifyBtn, @NonNull ImageView ivMore,
      @NonNull LayoutStateBinding pageError, @NonNull LinearLayout llAddressInfo,
      @NonNull KfSmartRefreshHeader refreshHeader, @NonNull KfSmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMatchOrderList, @NonNull TextView tvDepartureTime,
      @NonNull TextView tvFromAddress, @NonNull TextView tvTitle, @NonNull TextView tvToAddress) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.ivBack = ivBack;
    this.ivHeadImg = ivHeadImg;
    this.ivModifyBtn = ivModifyBtn;
    this.ivMore = ivMore;
    this.pageError = pageError;
    this.llAddressInfo = llAddressInfo;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvMatchOrderList = rvMatchOrderList;
    this.tvDepartureTime = tvDepartureTime;
    this.tvFromAddress = tvFromAddress;
    this.tvTitle = tvTitle;
    this.tvToAddress = tvToAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater uses parent only to build the root's layout
    // params; any attaching happens once, in the step below.
    View root = inflater.inflate(R.layout.hh_sfc_activity_choose_order, parent, false);
    // Callers passing true must also pass a non-null parent, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in declaration order, and the first null result ends the
   * search. For example, if both iv_back and tv_title are absent, id still holds iv_back when the
   * block exits, so the error names only iv_back.
   */
  @NonNull
  public static ActivityChooseOrderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.filterLayout;
      SFCFilterLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      ImageView ivHeadImg = rootView.findViewById(id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.iv_modify_btn;
      ImageView ivModifyBtn = rootView.findViewById(id);
      if (ivModifyBtn == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // The included error section is fetched as a plain View and wrapped only afterwards, so a
      // missing include is reported under its own id before the nested bind runs.
      id = R.id.layout_page_error;
      View layoutPageError = rootView.findViewById(id);
      if (layoutPageError == null) {
        break missingId;
      }
      LayoutStateBinding pageError = LayoutStateBinding.bind(layoutPageError);

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = rootView.findViewById(id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      KfSmartRefreshHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      KfSmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_match_order_list;
      RecyclerView rvMatchOrderList = rootView.findViewById(id);
      if (rvMatchOrderList == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_address;
      TextView tvToAddress = rootView.findViewById(id);
      if (tvToAddress == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException even after every child was found.
      return new ActivityChooseOrderBinding((ConstraintLayout) rootView, filterLayout, ivBack,
          ivHeadImg, ivModifyBtn, ivMore, pageError, llAddressInfo, refreshHeader, refreshLayout,
          rvMatchOrderList, tvDepartureTime, tvFromAddress, tvTitle, tvToAddress);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
