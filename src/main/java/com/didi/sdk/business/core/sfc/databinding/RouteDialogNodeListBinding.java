/*
 * Wraps the route dialog's node list layout: a LinearLayout root holding one required
 * RecyclerView. inflate builds the views and delegates to bind, which either returns the binding
 * or throws naming route_dialog_node_list_rv when that child is absent.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class RouteDialogNodeListBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView nodeListRv;

  private RouteDialogNodeListBinding(LinearLayout rootLayout,
      RecyclerView nodeListRv) {
    this.rootLayout = rootLayout;
    this.nodeListRv = nodeListRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static RouteDialogNodeListBinding inflate(LayoutInflater inflater) {
    // No parent is supplied, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static RouteDialogNodeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does so only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.hh_sfc_layout_route_dialog_node_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteDialogNodeListBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.route_dialog_node_list_rv;
      RecyclerView nodeListRv = rootView.findViewById(id);
      if (nodeListRv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another type.
      return new RouteDialogNodeListBinding((LinearLayout) rootView, nodeListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
