/*
 * Keeps typed references to the thirteen child views of the hotmap recommendation card, including
 * its icons, label and recommendation rows, right-side container, navigation card and several text
 * views. Both inflate methods load the layout resource and pass the root to bind. bind checks each
 * child in a fixed order and builds the instance only when every lookup succeeds, so a binding
 * never holds a null field. bind also works on a view that was inflated elsewhere, provided its
 * root is a ConstraintLayout.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HotmapRecommendCardBinding2 implements ViewBinding {
  /**
   * This is the object that was passed to bind, and getRoot and getRootLayout both return it.
   */
  private final ConstraintLayout rootLayout;

  public final NetImageView ivGuideIcon;

  public final NetImageView ivRfIcon;

  /**
   * Typed as plain View, so its lookup succeeds whatever widget class the layout uses for this id.
   */
  public final View line;

  public final LinearLayout labels;

  public final LinearLayout recommend;

  public final LinearLayout llRightContainer;

  public final KfTextView locationTv;

  public final LinearLayout navCardContainer;

  public final LinearLayout navCardContent;

  public final KfTextView tvDistanceDesc;

  public final KfTextView naviBtn;

  public final KfTextView rfHighlightText;

  public final KfTextView tvRfText;

  private HotmapRecommendCardBinding2(ConstraintLayout rootLayout,
      NetImageView ivGuideIcon,
      NetImageView ivRfIcon, View line,
      LinearLayout labels, LinearLayout recommend,
      LinearLayout llRightContainer,
      KfTextView locationTv,
      LinearLayout navCardContainer, LinearLayout navCardContent,
      KfTextView tvDistanceDesc, KfTextView naviBtn,
      KfTextView rfHighlightText,
      KfTextView tvRfText) {
    this.rootLayout = rootLayout;
    this.ivGuideIcon = ivGuideIcon;
    this.ivRfIcon = ivRfIcon;
    this.line = line;
    this.labels = labels;
    this.recommend = recommend;
    this.llRightContainer = llRightContainer;
    this.locationTv = locationTv;
    this.navCardContainer = navCardContainer;
    this.navCardContent = navCardContent;
    this.tvDistanceDesc = tvDistanceDesc;
    this.naviBtn = naviBtn;
    this.rfHighlightText = rfHighlightText;
    this.tvRfText = tvRfText;
  }

  @Override
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View for the ViewBinding interface.
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  public static HotmapRecommendCardBinding2 inflate(LayoutInflater inflater) {
    // Inflates the card detached, with no parent and no attaching, so the caller must add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  public static HotmapRecommendCardBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params, and the single
    // addView call below does the attaching; a null parent combined with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.hh_state_detection_item_item_common_hotmap_recommend_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HotmapRecommendCardBinding2 bind(View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup writes its id before the search, so breaking out of this block leaves id
    // pointing at the view that failed.
    missingId: {
      id = R.id.iv_rf_guide_icon;
      // The variable is named ivGuideIcon, but the id it looks up is iv_rf_guide_icon.
      NetImageView ivGuideIcon = rootView.findViewById(id);
      if (ivGuideIcon == null) {
        break missingId;
      }
      id = R.id.iv_rf_icon;
      NetImageView ivRfIcon = rootView.findViewById(id);
      if (ivRfIcon == null) {
        break missingId;
      }
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }
      id = R.id.ll_labels;
      LinearLayout labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }
      id = R.id.ll_recommend;
      LinearLayout recommend = rootView.findViewById(id);
      if (recommend == null) {
        break missingId;
      }
      id = R.id.ll_right_container;
      LinearLayout llRightContainer = rootView.findViewById(id);
      if (llRightContainer == null) {
        break missingId;
      }
      id = R.id.location_tv;
      KfTextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }
      id = R.id.nav_card_container;
      LinearLayout navCardContainer = rootView.findViewById(id);
      if (navCardContainer == null) {
        break missingId;
      }
      id = R.id.nav_card_content;
      LinearLayout navCardContent = rootView.findViewById(id);
      if (navCardContent == null) {
        break missingId;
      }
      id = R.id.tv_distance_desc;
      KfTextView tvDistanceDesc = rootView.findViewById(id);
      if (tvDistanceDesc == null) {
        break missingId;
      }
      id = R.id.tv_navi_btn;
      KfTextView naviBtn = rootView.findViewById(id);
      if (naviBtn == null) {
        break missingId;
      }
      id = R.id.tv_rf_highlight_text;
      KfTextView rfHighlightText = rootView.findViewById(id);
      if (rfHighlightText == null) {
        break missingId;
      }
      id = R.id.tv_rf_text;
      KfTextView tvRfText = rootView.findViewById(id);
      if (tvRfText == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a root of any other type holding all
      // thirteen ids throws ClassCastException here.
      return new HotmapRecommendCardBinding2((ConstraintLayout) rootView, ivGuideIcon, ivRfIcon, line,
          labels, recommend, llRightContainer, locationTv, navCardContainer, navCardContent, tvDistanceDesc, naviBtn, rfHighlightText,
          tvRfText);
    }
    // For example, if the first ten lookups succeed and tv_navi_btn is absent, id holds that
    // view's id, and its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
