/*
 * View binding for the refresh-layout footer, whose layout is inflated straight into a
 * caller-supplied parent. Unlike a standalone binding, the root it exposes is that parent. bind
 * searches it for six views: the pull container, the result-tips container, the arrow and progress
 * images and two text views. Lookups run in order, and the first missing id aborts binding with a
 * NullPointerException naming it.
 */
package com.didi.sdk.tools.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.R;

import java.util.Objects;

public final class RefreshLayoutFooterBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the footer was inflated into, not a
   * view from the layout itself.
   */
  private final View rootView;

  public final RelativeLayout pullLayout;

  public final LinearLayout resultTipsLayout;

  public final ImageView arrow;

  public final ImageView progress;

  public final KfTextView title;

  public final KfTextView titleText2;

  private RefreshLayoutFooterBinding(View rootView, RelativeLayout pullLayout,
      LinearLayout resultTipsLayout, ImageView arrow,
      ImageView progress, KfTextView title, KfTextView titleText2) {
    this.rootView = rootView;
    this.pullLayout = pullLayout;
    this.resultTipsLayout = resultTipsLayout;
    this.arrow = arrow;
    this.progress = progress;
    this.title = title;
    this.titleText2 = titleText2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RefreshLayoutFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is mandatory because the layout is attached to it during inflation, so a null
    // parent fails here with the message "parent" rather than later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hh_widget_layout_refresh_layout_footer, parent);
    // The parent is bound directly; the two-argument inflate with a non-null root attaches the
    // layout and returns that same root, so both give the same view to search.
    return bind(parent);
  }

  public static RefreshLayoutFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pullLayout;
      RelativeLayout pullLayout = rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.resultTipsLayout;
      LinearLayout resultTipsLayout = rootView.findViewById(id);
      if (resultTipsLayout == null) {
        break missingId;
      }

      id = R.id.srl_classics_arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      KfTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText2;
      KfTextView titleText2 = rootView.findViewById(id);
      if (titleText2 == null) {
        break missingId;
      }

      return new RefreshLayoutFooterBinding(rootView, pullLayout, resultTipsLayout, arrow, progress,
          title, titleText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
