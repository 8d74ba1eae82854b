/*
 * Binds the instant error page layout, a FrameLayout root holding a banner, a notice icon, title
 * and message text views and a retry text view, to typed fields. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only when asked, and hand the root to
 * bind. bind finds all five children by id in a fixed order and either builds the binding or
 * throws, naming the first child not found.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.view.widgets.OrderSelectorBannerView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ErrorPageForInstantBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  /**
   * The public fields are set once in the constructor and are never null, because bind constructs
   * the object only after every lookup has succeeded.
   */
  public final OrderSelectorBannerView bannerView;

  public final AppCompatImageView noticeIconView;

  public final KfTextView noticeMsgView;

  public final KfTextView noticeRetryBtn;

  public final KfTextView noticeTitleView;

  private ErrorPageForInstantBinding(FrameLayout rootView,
      OrderSelectorBannerView bannerView, AppCompatImageView noticeIconView,
      KfTextView noticeMsgView, KfTextView noticeRetryBtn,
      KfTextView noticeTitleView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.noticeIconView = noticeIconView;
    this.noticeMsgView = noticeMsgView;
    this.noticeRetryBtn = noticeRetryBtn;
    this.noticeTitleView = noticeTitleView;
  }

  public FrameLayout rootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView();
  }

  public static ErrorPageForInstantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ErrorPageForInstantBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root, although a non-null parent still supplies
    // its layout params; addView below then attaches the root exactly once.
    View root = inflater.inflate(R.layout.hh_orderselector_layout_error_page_for_instant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorPageForInstantBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches the root and its descendants. A null rootView fails with
    // NullPointerException on the first lookup, before any id can be reported.
    missingId: {
      id = R.id.bannerView;
      OrderSelectorBannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.noticeIconView;
      AppCompatImageView noticeIconView = rootView.findViewById(id);
      if (noticeIconView == null) {
        break missingId;
      }

      id = R.id.noticeMsgView;
      KfTextView noticeMsgView = rootView.findViewById(id);
      if (noticeMsgView == null) {
        break missingId;
      }

      id = R.id.noticeRetryBtn;
      KfTextView noticeRetryBtn = rootView.findViewById(id);
      if (noticeRetryBtn == null) {
        break missingId;
      }

      id = R.id.noticeTitleView;
      KfTextView noticeTitleView = rootView.findViewById(id);
      if (noticeTitleView == null) {
        break missingId;
      }

      return new ErrorPageForInstantBinding((FrameLayout) rootView, bannerView, noticeIconView,
          noticeMsgView, noticeRetryBtn, noticeTitleView);
    }
    // For example, if noticeMsgView is absent, the banner and icon lookups pass, id holds
    // R.id.noticeMsgView at the break, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
