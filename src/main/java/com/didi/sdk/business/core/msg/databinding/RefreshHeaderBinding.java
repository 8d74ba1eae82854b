/*
 * Binds the hh_msg_default_refresh_header_new layout, whose ConstraintLayout root holds a
 * RefreshLoadingView and a KfTextView found by ID. bind checks the views in order and builds the
 * binding only when both exist; otherwise it throws a NullPointerException naming the missing ID.
 */
package com.didi.sdk.business.core.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLoadingView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class RefreshHeaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RefreshLoadingView refreshHeaderIcon;

  @NonNull
  public final KfTextView refreshHeaderTv;

  private RefreshHeaderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull RefreshLoadingView refreshHeaderIcon,
      @NonNull KfTextView refreshHeaderTv) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.refreshHeaderIcon = refreshHeaderIcon;
    this.refreshHeaderTv = refreshHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view joins the parent solely through
    // the explicit addView when requested.
    View root = inflater.inflate(R.layout.hh_msg_default_refresh_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up so the throw after the labeled block can report which
    // view was absent.
    int id;
    missingId: {
      // container is the root itself, so container and getRoot return the same object. The cast
      // runs before any lookup, so a wrong root type fails with ClassCastException before IDs are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.refresh_header_icon;
      // findViewById searches the root and its descendants. A null result means the layout lacks
      // the icon, and control jumps to the throw.
      RefreshLoadingView refreshHeaderIcon = rootView.findViewById(id);
      if (refreshHeaderIcon == null) {
        break missingId;
      }

      id = R.id.refresh_header_tv;
      KfTextView refreshHeaderTv = rootView.findViewById(id);
      if (refreshHeaderTv == null) {
        break missingId;
      }

      return new RefreshHeaderBinding((ConstraintLayout) rootView, container, refreshHeaderIcon,
          refreshHeaderTv);
    }
    // With the icon missing, for example, the message ends with the package name followed by
    // ":id/refresh_header_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
