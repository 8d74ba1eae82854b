/*
 * Holds typed references to the message box screen's views: an empty-state icon and text, a
 * MsgListTab and a ViewPager, all under a ConstraintLayout root. Both inflate overloads funnel
 * into bind, so every instance is built from one lookup pass over the inflated tree, and the final
 * fields stay fixed for the binding's lifetime. A layout missing any of the four IDs makes bind
 * throw instead of returning a partial binding.
 */
package com.didi.sdk.business.core.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.msgbox.view.tab.MsgListTab;
import com.didi.sdk.tools.widgets.KfTextView;

public final class MsgBoxFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView msgEmptyIcon;

  @NonNull
  public final KfTextView msgEmptyTv;

  @NonNull
  public final MsgListTab msgListTab;

  @NonNull
  public final ViewPager msgListViewpager;

  private MsgBoxFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView msgEmptyIcon, @NonNull KfTextView msgEmptyTv,
      @NonNull MsgListTab msgListTab, @NonNull ViewPager msgListViewpager) {
    this.rootView = rootView;
    this.msgEmptyIcon = msgEmptyIcon;
    this.msgEmptyTv = msgEmptyTv;
    this.msgListTab = msgListTab;
    this.msgListViewpager = msgListViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so the binding's root and the view
    // passed to bind are interchangeable.
    return rootView;
  }

  @NonNull
  public static MsgBoxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgBoxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, which gives a root with no parent
    // layout params. With a parent, inflation uses it only for params, and attachment happens
    // separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_msg_fragment_msgbox_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgBoxFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order icon, text, tab, pager. The first null breaks out with id still set
    // to that view's ID, which becomes the resource name in the exception message; a missing
    // pager, for example, reports the msg_list_viewpager entry.
    missingId: {
      id = R.id.msg_empty_icon;
      AppCompatImageView msgEmptyIcon = rootView.findViewById(id);
      if (msgEmptyIcon == null) {
        break missingId;
      }

      id = R.id.msg_empty_tv;
      KfTextView msgEmptyTv = rootView.findViewById(id);
      if (msgEmptyTv == null) {
        break missingId;
      }

      id = R.id.msg_list_tab;
      MsgListTab msgListTab = rootView.findViewById(id);
      if (msgListTab == null) {
        break missingId;
      }

      id = R.id.msg_list_viewpager;
      ViewPager msgListViewpager = rootView.findViewById(id);
      if (msgListViewpager == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root that is not a
      // ConstraintLayout passes the lookups and then throws ClassCastException here.
      return new MsgBoxFragmentBinding((ConstraintLayout) rootView, msgEmptyIcon, msgEmptyTv,
          msgListTab, msgListViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
