/*
 * Binds the order selector entry layout, a ScrollView root, to typed fields for its header, icon,
 * title, message, content area and advantages section so the entry screen can fill them without
 * its own lookups. Callers inflate the layout here or bind an existing view; both routes end in
 * bind, which checks eight children in a fixed order and throws on the first one absent.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.NoScrollGridView;

public final class OrderSelectorEntryBinding implements ViewBinding {
  /**
   * The ScrollView root; the checked children are found by searching its descendants at any depth.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout advantageDivider;

  @NonNull
  public final KfTextView advantageTitleView;

  @NonNull
  public final NoScrollGridView advantagesView;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Shares the headerView id with the instant list layout but is a LinearLayout here; code using
   * both bindings must not assume one type for that id.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final NetImageView iconView;

  @NonNull
  public final KfTextView msgView;

  @NonNull
  public final KfTextView titleView;

  private OrderSelectorEntryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout advantageDivider, @NonNull KfTextView advantageTitleView,
      @NonNull NoScrollGridView advantagesView, @NonNull ConstraintLayout contentView,
      @NonNull LinearLayout headerView, @NonNull NetImageView iconView,
      @NonNull KfTextView msgView, @NonNull KfTextView titleView) {
    this.rootView = rootView;
    this.advantageDivider = advantageDivider;
    this.advantageTitleView = advantageTitleView;
    this.advantagesView = advantagesView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.iconView = iconView;
    this.msgView = msgView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSelectorEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSelectorEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params only; the view is added below when
    // requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_orderselector_fragment_order_selector_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSelectorEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id pointing at the missing view; for
    // example, a layout without iconView passes the first five checks and the message names
    // iconView.
    missingId: {
      id = R.id.advantageDivider;
      LinearLayout advantageDivider = rootView.findViewById(id);
      if (advantageDivider == null) {
        break missingId;
      }

      id = R.id.advantageTitleView;
      KfTextView advantageTitleView = rootView.findViewById(id);
      if (advantageTitleView == null) {
        break missingId;
      }

      id = R.id.advantagesView;
      NoScrollGridView advantagesView = rootView.findViewById(id);
      if (advantagesView == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iconView;
      NetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.msgView;
      KfTextView msgView = rootView.findViewById(id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.titleView;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new OrderSelectorEntryBinding((ScrollView) rootView, advantageDivider,
          advantageTitleView, advantagesView, contentView, headerView, iconView, msgView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
