/*
 * Holds typed references to nine required child views under a FrameLayout root: a filter layout
 * and its container, two image buttons, an order container, a refresh header and refresh layout, a
 * RecyclerView and a tip text. inflate builds the layout from its resource and passes the root to
 * bind, which looks up every child by ID in a fixed order and either returns a fully populated
 * binding or throws. Callers then reach the views through the final fields and getRoot, with no
 * further lookups.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout;
import com.didi.sdk.tools.widgets.smartrefresh.KfSmartRefreshHeader;
import com.didi.sdk.tools.widgets.smartrefresh.KfSmartRefreshLayout;

public final class MatchOrderListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SFCFilterLayout filterLayout;

  @NonNull
  public final ImageView backTopButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final LinearLayout orderContainer;

  @NonNull
  public final KfSmartRefreshHeader refreshHeader;

  @NonNull
  public final KfSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView matchOrderList;

  @NonNull
  public final TextView travelTipText;

  private MatchOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull SFCFilterLayout filterLayout, @NonNull ImageView backTopButton,
      @NonNull ImageView refreshButton, @NonNull LinearLayout filterContainer,
      @NonNull LinearLayout orderContainer, @NonNull KfSmartRefreshHeader refreshHeader,
      @NonNull KfSmartRefreshLayout refreshLayout, @NonNull RecyclerView matchOrderList,
      @NonNull TextView travelTipText) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.backTopButton = backTopButton;
    this.refreshButton = refreshButton;
    this.filterContainer = filterContainer;
    this.orderContainer = orderContainer;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.matchOrderList = matchOrderList;
    this.travelTipText = travelTipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters are made for it; attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hh_sfc_fragment_match_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; for example, if both
    // iv_refresh_btn and tv_travel_tip are absent, only iv_refresh_btn is reported, because id
    // still holds it when the block is left.
    missingId: {
      id = R.id.filterLayout;
      // findViewById searches rootView and its descendants and casts the result to the assigned
      // type, so a view with the right ID but another class raises ClassCastException rather than
      // breaking out.
      SFCFilterLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.iv_back_top_btn;
      ImageView backTopButton = rootView.findViewById(id);
      if (backTopButton == null) {
        break missingId;
      }

      id = R.id.iv_refresh_btn;
      ImageView refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.ll_filter_container;
      LinearLayout filterContainer = rootView.findViewById(id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.ll_order_container;
      LinearLayout orderContainer = rootView.findViewById(id);
      if (orderContainer == null) {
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
      RecyclerView matchOrderList = rootView.findViewById(id);
      if (matchOrderList == null) {
        break missingId;
      }

      id = R.id.tv_travel_tip;
      TextView travelTipText = rootView.findViewById(id);
      if (travelTipText == null) {
        break missingId;
      }

      // All nine references are non-null at this point, which is what lets the fields carry
      // @NonNull.
      return new MatchOrderListBinding((FrameLayout) rootView, filterLayout, backTopButton,
          refreshButton, filterContainer, orderContainer, refreshHeader, refreshLayout,
          matchOrderList, travelTipText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception names the
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
