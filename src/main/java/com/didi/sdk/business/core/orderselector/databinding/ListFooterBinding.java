/*
 * Binds the order list footer layout, a FrameLayout with one tips button, to a typed field;
 * callers inflate it here or bind an existing view, and either way bind throws if the button is
 * absent.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KfTextView refreshTipsBtn;

  private ListFooterBinding(@NonNull FrameLayout rootView, @NonNull KfTextView refreshTipsBtn) {
    this.rootView = rootView;
    this.refreshTipsBtn = refreshTipsBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params only; the view is added below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_orderselector_layout_order_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only id that can reach the error path is refreshTipsBtn.
    missingId: {
      id = R.id.refreshTipsBtn;
      KfTextView refreshTipsBtn = rootView.findViewById(id);
      if (refreshTipsBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ListFooterBinding((FrameLayout) rootView, refreshTipsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
