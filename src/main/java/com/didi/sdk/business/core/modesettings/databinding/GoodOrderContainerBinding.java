/*
 * Binds the container layout that holds a card view, a fold view and an item view from the
 * goodorder widgets. inflate builds the layout without attaching it, optionally adds it to parent,
 * and passes the root to bind. bind looks up the three children in order and returns them with the
 * root. The fields are final, so one binding keeps pointing at the same view instances for its
 * lifetime.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.business.core.modesettings.view.widgets.goodorder.GoodOrderCardView;
import com.didi.sdk.business.core.modesettings.view.widgets.goodorder.GoodOrderSwitchFoldView;
import com.didi.sdk.business.core.modesettings.view.widgets.goodorder.GoodOrderSwitchItemView;

public final class GoodOrderContainerBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final GoodOrderCardView cardView;

  public final GoodOrderSwitchFoldView switchFoldView;

  public final GoodOrderSwitchItemView switchItemView;

  private GoodOrderContainerBinding(LinearLayout rootLayout,
      GoodOrderCardView cardView, GoodOrderSwitchFoldView switchFoldView,
      GoodOrderSwitchItemView switchItemView) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.switchFoldView = switchFoldView;
    this.switchItemView = switchItemView;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static GoodOrderContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoodOrderContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the root out of parent during inflation
    // while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.hh_modesettings_layout_good_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoodOrderContainerBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The three lookups stop at the first null. Code after the block therefore sees id set to that
    // child's id; for example, it holds the fold view's id when only the card view was found.
    missingId: {
      id = R.id.good_order_card_view;
      GoodOrderCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.good_order_switch_fold_view;
      GoodOrderSwitchFoldView switchFoldView = rootView.findViewById(id);
      if (switchFoldView == null) {
        break missingId;
      }

      id = R.id.good_order_switch_item_view;
      GoodOrderSwitchItemView switchItemView = rootView.findViewById(id);
      if (switchItemView == null) {
        break missingId;
      }

      return new GoodOrderContainerBinding((LinearLayout) rootView, cardView, switchFoldView,
          switchItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
