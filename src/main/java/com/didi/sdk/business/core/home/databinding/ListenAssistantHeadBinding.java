/*
 * Wraps a RelativeLayout root holding a NetImageView arrow and a HomeVerticalScrollingTextView
 * titleBanner, built from its own layout. Both inflate overloads create a fresh view tree and pass
 * its root to bind, which finds the two children by id and casts the root. The one-argument
 * inflate leaves the tree detached, while the three-argument form adds it to parent when asked.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.listen.HomeVerticalScrollingTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class ListenAssistantHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final NetImageView arrow;

  @NonNull
  public final HomeVerticalScrollingTextView titleBanner;

  @NonNull
  public final RelativeLayout root;

  private ListenAssistantHeadBinding(@NonNull RelativeLayout rootLayout,
      @NonNull NetImageView arrow, @NonNull HomeVerticalScrollingTextView titleBanner,
      @NonNull RelativeLayout root) {
    this.rootLayout = rootLayout;
    this.arrow = arrow;
    this.titleBanner = titleBanner;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListenAssistantHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenAssistantHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater use parent to build the root's
    // layout params without attaching it. Attaching happens below only if requested, and when
    // attachToParent is true parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.hh_home_layout_listen_assistant_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenAssistantHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.head_arrow;
      NetImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.head_title_banner;
      HomeVerticalScrollingTextView titleBanner = rootView.findViewById(id);
      if (titleBanner == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException; root and
      // rootLayout end up holding the same view.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ListenAssistantHeadBinding((RelativeLayout) rootView, arrow, titleBanner, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
