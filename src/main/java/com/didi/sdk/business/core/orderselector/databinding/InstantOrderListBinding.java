/*
 * Binds the instant order list layout, rooted in a LinearLayout, to typed fields for its list,
 * refresh, header, countdown, tips and error-stub views so a fragment can reach them without its
 * own lookups. Callers inflate the layout here or bind an existing view; both routes end in bind,
 * which checks the children in a fixed order and throws on the first one absent.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.view.widgets.AutoRefreshCountDownView;
import com.didi.sdk.business.core.orderselector.view.widgets.DoubleClickRelativeLayout;
import com.didi.sdk.business.core.orderselector.view.widgets.RefreshResultTipsView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.smartrefresh.KfSmartRefreshLayout;

public final class InstantOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoRefreshCountDownView autoRefreshView;

  /**
   * Held as the unexpanded ViewStub; once the stub is inflated it leaves the hierarchy, so this
   * field still points at the stub, not at the inflated error layout.
   */
  @NonNull
  public final ViewStub errorView;

  /**
   * Typed as DoubleClickRelativeLayout here, while the entry layout's view with the same
   * headerView id is a LinearLayout; each binding casts to its own layout's type.
   */
  @NonNull
  public final DoubleClickRelativeLayout headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final KfSmartRefreshLayout refreshLayout;

  @NonNull
  public final KfTextView sortTypeView;

  @NonNull
  public final RefreshResultTipsView succeedView;

  private InstantOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshCountDownView autoRefreshView, @NonNull ViewStub errorView,
      @NonNull DoubleClickRelativeLayout headerView, @NonNull RecyclerView recyclerView,
      @NonNull KfSmartRefreshLayout refreshLayout, @NonNull KfTextView sortTypeView,
      @NonNull RefreshResultTipsView succeedView) {
    this.rootView = rootView;
    this.autoRefreshView = autoRefreshView;
    this.errorView = errorView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sortTypeView = sortTypeView;
    this.succeedView = succeedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below and
    // only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hh_orderselector_fragment_order_list_instant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantOrderListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still set to
    // the view it was seeking; for example, if refreshLayout is missing, the first four lookups
    // succeed and the message names refreshLayout.
    missingId: {
      id = R.id.autoRefreshView;
      AutoRefreshCountDownView autoRefreshView = rootView.findViewById(id);
      if (autoRefreshView == null) {
        break missingId;
      }

      id = R.id.errorView;
      // This lookup succeeds only while the stub is still in the hierarchy, so bind must run
      // before the error stub is inflated.
      ViewStub errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.headerView;
      DoubleClickRelativeLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      KfSmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sortTypeView;
      KfTextView sortTypeView = rootView.findViewById(id);
      if (sortTypeView == null) {
        break missingId;
      }

      id = R.id.succeedView;
      RefreshResultTipsView succeedView = rootView.findViewById(id);
      if (succeedView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast fails if the layout's root
      // is not a LinearLayout.
      return new InstantOrderListBinding((LinearLayout) rootView, autoRefreshView, errorView,
          headerView, recyclerView, refreshLayout, sortTypeView, succeedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
