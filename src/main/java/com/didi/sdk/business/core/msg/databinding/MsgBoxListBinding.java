/*
 * Binds the message list page layout: a ConstraintLayout root containing an empty-state
 * LinearLayout with its icon and text, a RecyclerView and a RefreshLayout. A caller obtains an
 * instance from inflate, which inflates the layout and optionally adds it to a parent, or from
 * bind for a view inflated elsewhere. Either way, bind resolves the five children once and stores
 * them in final fields. Because the constructor is private, bind is the only place instances are
 * created, and it guarantees that every field is non-null.
 */
package com.didi.sdk.business.core.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;
import com.didi.sdk.tools.widgets.KfTextView;

public final class MsgBoxListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the container for the empty state. msgEmptyIcon and msgEmptyTv are looked up from the
   * root, so they are found by ID anywhere under it, not only inside this container.
   */
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final AppCompatImageView msgEmptyIcon;

  @NonNull
  public final KfTextView msgEmptyTv;

  @NonNull
  public final RecyclerView msgListPagerRecycler;

  @NonNull
  public final RefreshLayout msgListPagerRefreshLayout;

  private MsgBoxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyView, @NonNull AppCompatImageView msgEmptyIcon,
      @NonNull KfTextView msgEmptyTv, @NonNull RecyclerView msgListPagerRecycler,
      @NonNull RefreshLayout msgListPagerRefreshLayout) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.msgEmptyIcon = msgEmptyIcon;
    this.msgEmptyTv = msgEmptyTv;
    this.msgListPagerRecycler = msgListPagerRecycler;
    this.msgListPagerRefreshLayout = msgListPagerRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root view rather than the
    // parent, then attaches only when asked. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.hh_msg_fragment_msgbox_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgBoxListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so when a view is absent the break leaves
    // id at that ID. With five checks in order, a layout lacking both the recycler and the refresh
    // layout reports only the recycler.
    missingId: {
      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = rootView.findViewById(id);
      if (llEmptyView == null) {
        break missingId;
      }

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

      id = R.id.msg_list_pager_recycler;
      RecyclerView msgListPagerRecycler = rootView.findViewById(id);
      if (msgListPagerRecycler == null) {
        break missingId;
      }

      id = R.id.msg_list_pager_refreshLayout;
      RefreshLayout msgListPagerRefreshLayout = rootView.findViewById(id);
      if (msgListPagerRefreshLayout == null) {
        break missingId;
      }

      // Construction happens only after all five views are found. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new MsgBoxListBinding((ConstraintLayout) rootView, llEmptyView, msgEmptyIcon,
          msgEmptyTv, msgListPagerRecycler, msgListPagerRefreshLayout);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. An ID
    // unknown to these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
