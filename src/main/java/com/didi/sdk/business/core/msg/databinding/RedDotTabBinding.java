/*
 * Binds the hh_msg_reddot_tab_new layout, a ConstraintLayout root holding the views with IDs
 * psts_tab_title, red_dot_guide and red_dot_unread. bind looks these up in that order and builds
 * the binding only when all three are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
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
import com.didi.sdk.tools.widgets.KfTextView;

public final class RedDotTabBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final KfTextView pstsTabTitle;

  @NonNull
  public final View redDotGuide;

  @NonNull
  public final KfTextView redDotUnread;

  private RedDotTabBinding(@NonNull ConstraintLayout rootLayout, @NonNull KfTextView pstsTabTitle,
      @NonNull View redDotGuide, @NonNull KfTextView redDotUnread) {
    this.rootLayout = rootLayout;
    this.pstsTabTitle = pstsTabTitle;
    this.redDotGuide = redDotGuide;
    this.redDotUnread = redDotUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RedDotTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedDotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_msg_reddot_tab_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedDotTabBinding bind(@NonNull View rootView) {
    // Each step records the ID it is about to look up, so after a break this names the first view
    // that was not found.
    int id;
    // A labeled block stands in for nested ifs. Any break skips the return and lands on the throw
    // after the block.
    missingId: {
      id = R.id.psts_tab_title;
      KfTextView pstsTabTitle = rootView.findViewById(id);
      if (pstsTabTitle == null) {
        break missingId;
      }

      id = R.id.red_dot_guide;
      View redDotGuide = rootView.findViewById(id);
      if (redDotGuide == null) {
        break missingId;
      }

      id = R.id.red_dot_unread;
      KfTextView redDotUnread = rootView.findViewById(id);
      if (redDotUnread == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than a missing-ID error.
      return new RedDotTabBinding((ConstraintLayout) rootView, pstsTabTitle, redDotGuide,
          redDotUnread);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing guide view
    // yields "Missing required view with ID: " followed by the app package and
    // ":id/red_dot_guide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
