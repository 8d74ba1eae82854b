/*
 * Binds the instant order card layout to ten typed fields. The FrameLayout root holds from and to
 * address rows with their dot views, a header, an info layout, an order type tag image, a tips
 * icon, a tag flow layout and a grab button. inflate inflates the layout without attaching it,
 * adds the root to the parent only when asked, then calls bind. bind looks the ten children up in
 * declaration order and either builds the binding with all of them or throws NullPointerException
 * naming the first missing id, so a caller gets every child non-null or no binding at all.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.view.widgets.OrderSelectorGrabButton;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.broadorder.BroadOrderTagFlowLayout;

public final class InstantOrderCardBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final KfTextView addressFromDotView;

  public final KfTextView addressFromView;

  public final KfTextView addressToDotView;

  public final KfTextView addressToView;

  /**
   * The field name differs from its layout id fl_header, so an error for this view names
   * fl_header.
   */
  public final LinearLayout flHeader;

  /**
   * Held as grabButton but looked up by the id grabBtn.
   */
  public final OrderSelectorGrabButton grabButton;

  public final LinearLayout infoLayout;

  public final AutoFitNetImageView orderTypeTagView;

  public final NetImageView orderTypeTipsIcon;

  /**
   * Looked up by the id view_tagflow_layout, which is the name an error message would show.
   */
  public final BroadOrderTagFlowLayout tagFlowLayout;

  private InstantOrderCardBinding(FrameLayout rootView,
      KfTextView addressFromDotView, KfTextView addressFromView,
      KfTextView addressToDotView, KfTextView addressToView,
      LinearLayout flHeader, OrderSelectorGrabButton grabButton,
      LinearLayout infoLayout, AutoFitNetImageView orderTypeTagView,
      NetImageView orderTypeTipsIcon, BroadOrderTagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.addressFromDotView = addressFromDotView;
    this.addressFromView = addressFromView;
    this.addressToDotView = addressToDotView;
    this.addressToView = addressToView;
    this.flHeader = flHeader;
    this.grabButton = grabButton;
    this.infoLayout = infoLayout;
    this.orderTypeTagView = orderTypeTagView;
    this.orderTypeTipsIcon = orderTypeTipsIcon;
    this.tagFlowLayout = tagFlowLayout;
  }

  public FrameLayout rootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView();
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and stays
   * detached.
   */
  public static InstantOrderCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstantOrderCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the root itself, so the root is added at most once,
    // by addView below.
    View root = inflater.inflate(R.layout.hh_orderselector_layout_instant_order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstantOrderCardBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addressFromDotView;
      KfTextView addressFromDotView = rootView.findViewById(id);
      if (addressFromDotView == null) {
        break missingId;
      }

      id = R.id.addressFromView;
      KfTextView addressFromView = rootView.findViewById(id);
      if (addressFromView == null) {
        break missingId;
      }

      id = R.id.addressToDotView;
      KfTextView addressToDotView = rootView.findViewById(id);
      if (addressToDotView == null) {
        break missingId;
      }

      id = R.id.addressToView;
      KfTextView addressToView = rootView.findViewById(id);
      if (addressToView == null) {
        break missingId;
      }

      // From here on the ids do not all match the field names, and any error message reports the
      // resource name, not the field.
      id = R.id.fl_header;
      LinearLayout flHeader = rootView.findViewById(id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.grabBtn;
      OrderSelectorGrabButton grabButton = rootView.findViewById(id);
      if (grabButton == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.orderTypeTagView;
      AutoFitNetImageView orderTypeTagView = rootView.findViewById(id);
      if (orderTypeTagView == null) {
        break missingId;
      }

      id = R.id.orderTypeTipsIcon;
      NetImageView orderTypeTipsIcon = rootView.findViewById(id);
      if (orderTypeTipsIcon == null) {
        break missingId;
      }

      // This is the tenth and last check; the constructor below runs only when every earlier
      // lookup found its view.
      id = R.id.view_tagflow_layout;
      BroadOrderTagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new InstantOrderCardBinding((FrameLayout) rootView, addressFromDotView,
          addressFromView, addressToDotView, addressToView, flHeader, grabButton, infoLayout,
          orderTypeTagView, orderTypeTipsIcon, tagFlowLayout);
    }
    // Example: if the layout lacks grabBtn, the first five lookups succeed, id is R.id.grabBtn at
    // the break, and the message ends in id/grabBtn rather than grabButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
