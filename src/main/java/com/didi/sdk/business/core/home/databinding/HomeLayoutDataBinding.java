/*
 * Binds the home data header layout and exposes ten typed child views: containers for the header
 * parts, guide and subtitle, the money number, unit and subtitle texts, a tag icon and a rights
 * item view. The inflate overloads build the tree from the layout and hand its root to bind. bind
 * runs through the IDs in a fixed order and builds the holder only when every one resolves.
 * Otherwise it throws, naming the first ID that was not found. The holder is rooted at a
 * LinearLayout.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.data.HomeRightsItemView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HomeLayoutDataBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataSubTitleView;

  @NonNull
  public final LinearLayout guideView;

  @NonNull
  public final LinearLayout headerBottom;

  /**
   * The only RelativeLayout here. If the layout declares a different class for header_top, the
   * assignment from findViewById throws ClassCastException, so the two must change together.
   */
  @NonNull
  public final RelativeLayout headerTop;

  @NonNull
  public final NetImageView moneyAbnormalTagIcon;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final KfTextView moneyNumber;

  @NonNull
  public final KfTextView moneySubTitle;

  @NonNull
  public final KfTextView moneyUnit;

  /**
   * The layout must declare rights_view as this class or a subclass, or the lookup assignment
   * throws ClassCastException.
   */
  @NonNull
  public final HomeRightsItemView rightsView;

  private HomeLayoutDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataSubTitleView, @NonNull LinearLayout guideView,
      @NonNull LinearLayout headerBottom, @NonNull RelativeLayout headerTop,
      @NonNull NetImageView moneyAbnormalTagIcon, @NonNull LinearLayout moneyLayout,
      @NonNull KfTextView moneyNumber, @NonNull KfTextView moneySubTitle,
      @NonNull KfTextView moneyUnit, @NonNull HomeRightsItemView rightsView) {
    this.rootView = rootView;
    this.dataSubTitleView = dataSubTitleView;
    this.guideView = guideView;
    this.headerBottom = headerBottom;
    this.headerTop = headerTop;
    this.moneyAbnormalTagIcon = moneyAbnormalTagIcon;
    this.moneyLayout = moneyLayout;
    this.moneyNumber = moneyNumber;
    this.moneySubTitle = moneySubTitle;
    this.moneyUnit = moneyUnit;
    this.rightsView = rightsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.hh_home_layout_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDataBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Ten lookups run in order, and the first null one ends the block. For example, if
    // money_layout is missing, five lookups succeed first and id then holds R.id.money_layout for
    // the message.
    missingId: {
      id = R.id.data_sub_title_view;
      LinearLayout dataSubTitleView = rootView.findViewById(id);
      if (dataSubTitleView == null) {
        break missingId;
      }

      id = R.id.guide_view;
      LinearLayout guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.header_bottom;
      LinearLayout headerBottom = rootView.findViewById(id);
      if (headerBottom == null) {
        break missingId;
      }

      id = R.id.header_top;
      RelativeLayout headerTop = rootView.findViewById(id);
      if (headerTop == null) {
        break missingId;
      }

      id = R.id.money_abnormal_tag_icon;
      NetImageView moneyAbnormalTagIcon = rootView.findViewById(id);
      if (moneyAbnormalTagIcon == null) {
        break missingId;
      }

      id = R.id.money_layout;
      LinearLayout moneyLayout = rootView.findViewById(id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.money_number;
      KfTextView moneyNumber = rootView.findViewById(id);
      if (moneyNumber == null) {
        break missingId;
      }

      id = R.id.money_sub_title;
      KfTextView moneySubTitle = rootView.findViewById(id);
      if (moneySubTitle == null) {
        break missingId;
      }

      id = R.id.money_unit;
      KfTextView moneyUnit = rootView.findViewById(id);
      if (moneyUnit == null) {
        break missingId;
      }

      id = R.id.rights_view;
      HomeRightsItemView rightsView = rootView.findViewById(id);
      if (rightsView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new HomeLayoutDataBinding((LinearLayout) rootView, dataSubTitleView, guideView,
          headerBottom, headerTop, moneyAbnormalTagIcon, moneyLayout, moneyNumber, moneySubTitle,
          moneyUnit, rightsView);
    }
    // Resolves the stored ID to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
