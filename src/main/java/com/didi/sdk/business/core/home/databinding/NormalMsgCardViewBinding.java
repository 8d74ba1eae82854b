/*
 * Holds typed references to the children of a RelativeLayout root: bgImageView, titleView,
 * contentView, labelView, tipsView, btnView and timeView. inflate creates the tree from its own
 * layout, optionally adds it to a parent, and passes its root to bind. bind resolves each child by
 * id in a fixed order and builds the binding only when all seven are present; otherwise it throws,
 * naming the first missing one.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView;
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * rootView and rootLayout refer to the same RelativeLayout: getRoot returns the private field, and
 * rootLayout exposes that same view publicly.
 */
public final class NormalMsgCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final HomeMsgCardContentView contentView;

  @NonNull
  public final KfTextView labelView;

  @NonNull
  public final KfTextView tipsView;

  @NonNull
  public final HomeMsgCardTitleView titleView;

  @NonNull
  public final KfTextView btnView;

  @NonNull
  public final KfTextView timeView;

  private NormalMsgCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImageView, @NonNull RelativeLayout rootLayout,
      @NonNull HomeMsgCardContentView contentView, @NonNull KfTextView labelView,
      @NonNull KfTextView tipsView, @NonNull HomeMsgCardTitleView titleView,
      @NonNull KfTextView btnView, @NonNull KfTextView timeView) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.labelView = labelView;
    this.tipsView = tipsView;
    this.titleView = titleView;
    this.btnView = btnView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalMsgCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a container, and the
    // caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalMsgCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_home_layout_normal_msg_cardview, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalMsgCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.msg_bg_image_view;
      ImageView bgImageView = rootView.findViewById(id);
      if (bgImageView == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups, so a root that is not a
      // RelativeLayout throws ClassCastException once bgImageView is found, before any later view
      // is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.msg_card_content_view;
      HomeMsgCardContentView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.msg_card_label_view;
      KfTextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.msg_card_tips_view;
      KfTextView tipsView = rootView.findViewById(id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.msg_card_title_view;
      HomeMsgCardTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // findViewById returns the first match in the subtree, so any descendant carrying tv_btn or
      // tv_time satisfies these lookups.
      id = R.id.tv_btn;
      KfTextView btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      KfTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      return new NormalMsgCardViewBinding((RelativeLayout) rootView, bgImageView, rootLayout,
          contentView, labelView, tipsView, titleView, btnView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
