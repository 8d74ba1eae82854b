/*
 * Binds the order card info layout into one object with a public field per view. The layout is a
 * ConstraintLayout holding address text, an additional-info row, tag flow layouts, and the
 * key-info and price-info area views. inflate creates the tree and delegates to bind. bind
 * resolves all eleven child views by id and throws on the first one missing, so a built binding
 * never has a null field. Lookups start from the root, so views nested anywhere below it are
 * found.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.OrderKeyInfoAreaView;
import com.didi.sdk.business.core.broadorder.view.view.OrderPriceInfoAreaView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;
import com.didi.sdk.tools.widgets.tag.broadorder.BroadOrderTagFlowLayout;

public final class OrderCardInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot, so callers reach the root only through that typed getter.
   */
  private final ConstraintLayout rootView;

  public final TextView additionalInfoContent;

  public final NetImageView additionalInfoIcon;

  public final LinearLayout additionalInfoLayout;

  public final KfTextView addressFromTv;

  public final KfTextView addressToTv;

  public final LinearLayout bottomAddressLayout;

  public final TagFlowLayout bottomTagFlowLayout;

  /**
   * Only the view itself is held here; none of its own inner children are looked up by this
   * binding.
   */
  public final OrderKeyInfoAreaView keyInfoAreaView;

  public final OrderPriceInfoAreaView priceInfoAreaView;

  /**
   * This and tagInfoListFlowLayout use the broadorder tag flow subclass, while bottomTagFlowLayout
   * is typed as the base TagFlowLayout.
   */
  public final BroadOrderTagFlowLayout rightInfoFlowLayout;

  public final BroadOrderTagFlowLayout tagInfoListFlowLayout;

  private OrderCardInfoBinding(ConstraintLayout rootView,
      TextView additionalInfoContent, NetImageView additionalInfoIcon,
      LinearLayout additionalInfoLayout, KfTextView addressFromTv,
      KfTextView addressToTv, LinearLayout bottomAddressLayout,
      TagFlowLayout bottomTagFlowLayout, OrderKeyInfoAreaView keyInfoAreaView,
      OrderPriceInfoAreaView priceInfoAreaView,
      BroadOrderTagFlowLayout rightInfoFlowLayout,
      BroadOrderTagFlowLayout tagInfoListFlowLayout) {
    this.rootView = rootView;
    this.additionalInfoContent = additionalInfoContent;
    this.additionalInfoIcon = additionalInfoIcon;
    this.additionalInfoLayout = additionalInfoLayout;
    this.addressFromTv = addressFromTv;
    this.addressToTv = addressToTv;
    this.bottomAddressLayout = bottomAddressLayout;
    this.bottomTagFlowLayout = bottomTagFlowLayout;
    this.keyInfoAreaView = keyInfoAreaView;
    this.priceInfoAreaView = priceInfoAreaView;
    this.rightInfoFlowLayout = rightInfoFlowLayout;
    this.tagInfoListFlowLayout = tagInfoListFlowLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller must add getRoot() to a container
   * itself.
   */
  public static OrderCardInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderCardInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's ConstraintLayout rather
    // than parent. When requested, addView then does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_broadorder_layout_order_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCardInfoBinding bind(View rootView) {
    // The id is kept outside the block so the error below can name the missing view.
    int id;
    // Lookups run in the same order as the constructor's parameters, and the first null jumps past
    // the return with id still set to that view's id. For example, a missing
    // view_right_info_flowlayout leaves id at R.id.view_right_info_flowlayout after ten successful
    // lookups.
    missingId: {
      id = R.id.additional_info_content;
      TextView additionalInfoContent = rootView.findViewById(id);
      if (additionalInfoContent == null) {
        break missingId;
      }

      id = R.id.additional_info_icon;
      NetImageView additionalInfoIcon = rootView.findViewById(id);
      if (additionalInfoIcon == null) {
        break missingId;
      }

      id = R.id.additional_info_layout;
      LinearLayout additionalInfoLayout = rootView.findViewById(id);
      if (additionalInfoLayout == null) {
        break missingId;
      }

      id = R.id.broad_order_card_address_from_tv;
      KfTextView addressFromTv = rootView.findViewById(id);
      if (addressFromTv == null) {
        break missingId;
      }

      id = R.id.broad_order_card_address_to_tv;
      KfTextView addressToTv = rootView.findViewById(id);
      if (addressToTv == null) {
        break missingId;
      }

      id = R.id.broad_order_card_bottom_address_layout;
      LinearLayout bottomAddressLayout = rootView.findViewById(id);
      if (bottomAddressLayout == null) {
        break missingId;
      }

      id = R.id.broad_order_show_bottom_tag_flow_layout;
      TagFlowLayout bottomTagFlowLayout = rootView.findViewById(id);
      if (bottomTagFlowLayout == null) {
        break missingId;
      }

      id = R.id.broad_order_show_order_key_info;
      OrderKeyInfoAreaView keyInfoAreaView = rootView.findViewById(id);
      if (keyInfoAreaView == null) {
        break missingId;
      }

      id = R.id.broad_order_show_order_price_info;
      OrderPriceInfoAreaView priceInfoAreaView = rootView.findViewById(id);
      if (priceInfoAreaView == null) {
        break missingId;
      }

      id = R.id.view_right_info_flowlayout;
      BroadOrderTagFlowLayout rightInfoFlowLayout = rootView.findViewById(id);
      if (rightInfoFlowLayout == null) {
        break missingId;
      }

      id = R.id.view_tag_info_list_flowlayout;
      BroadOrderTagFlowLayout tagInfoListFlowLayout = rootView.findViewById(id);
      if (tagInfoListFlowLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
      // type.
      return new OrderCardInfoBinding((ConstraintLayout) rootView, additionalInfoContent,
          additionalInfoIcon, additionalInfoLayout, addressFromTv, addressToTv, bottomAddressLayout,
          bottomTagFlowLayout, keyInfoAreaView, priceInfoAreaView, rightInfoFlowLayout,
          tagInfoListFlowLayout);
    }
    // The resource name, not the raw integer id, goes into the message, so the missing view can be
    // located in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
