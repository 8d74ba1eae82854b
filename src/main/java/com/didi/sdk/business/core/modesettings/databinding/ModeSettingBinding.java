/*
 * Binds the top-level screen layout, whose root is a RelativeLayout, to eight required views: a
 * back image, a linear layout, a scroll view, a save text view, three tips views and a title bar.
 * inflate builds the tree from the layout resource and bind looks each view up by id in that
 * order, constructing the binding only when all eight are found. Callers read views through the
 * public final fields and reach the root through getRoot.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class ModeSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final KfTextView saveSettingTv;

  @NonNull
  public final NetImageView tipsImg;

  @NonNull
  public final KfTextView tipsText;

  @NonNull
  public final ConstraintLayout tipsView;

  @NonNull
  public final RelativeLayout titleBar;

  private ModeSettingBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backIv,
      @NonNull LinearLayout settingLayout, @NonNull ScrollView scrollView,
      @NonNull KfTextView saveSettingTv, @NonNull NetImageView tipsImg,
      @NonNull KfTextView tipsText, @NonNull ConstraintLayout tipsView,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.settingLayout = settingLayout;
    this.scrollView = scrollView;
    this.saveSettingTv = saveSettingTv;
    this.tipsImg = tipsImg;
    this.tipsText = tipsText;
    this.tipsView = tipsView;
    this.titleBar = titleBar;
  }

  /**
   * getRoot narrows the return type of the ViewBinding method, so callers get the RelativeLayout
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a container, so it is neither attached nor given layout
    // parameters from a parent; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_modesettings_fragment_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Eight lookups share the single id variable; each overwrites it just before its lookup, so at
    // a break it names exactly the view that was not found.
    missingId: {
      id = R.id.mode_setting_back;
      AppCompatImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.mode_setting_layout;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.mode_setting_scrollview;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.order_setting_save_setting;
      KfTextView saveSettingTv = rootView.findViewById(id);
      if (saveSettingTv == null) {
        break missingId;
      }

      id = R.id.order_setting_tips_img;
      NetImageView tipsImg = rootView.findViewById(id);
      if (tipsImg == null) {
        break missingId;
      }

      id = R.id.order_setting_tips_text;
      KfTextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.order_setting_tips_view;
      ConstraintLayout tipsView = rootView.findViewById(id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.order_setting_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the cast requires the tree's root to be a
      // RelativeLayout, matching the type getRoot returns.
      return new ModeSettingBinding((RelativeLayout) rootView, backIv, settingLayout, scrollView,
          saveSettingTv, tipsImg, tipsText, tipsView, titleBar);
    }
    // getResourceName returns the package:type/entry form of the id, so the message names the
    // resource rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
