/*
 * Binds a layout made of a SettingBox content view and a title image, title container and title
 * text: inflate creates the tree from the layout resource and bind fetches those four views by id.
 * The binding exists only when all four are present; otherwise bind throws with the name of the
 * first one missing.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.business.core.modesettings.view.widgets.SettingBox;
import com.didi.sdk.tools.widgets.KfTextView;

public final class LimitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBox contentBox;

  @NonNull
  public final AppCompatImageView titleImg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final KfTextView titleTv;

  private LimitItemBinding(@NonNull LinearLayout rootView, @NonNull SettingBox contentBox,
      @NonNull AppCompatImageView titleImg, @NonNull RelativeLayout titleLayout,
      @NonNull KfTextView titleTv) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.titleImg = titleImg;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; the tree is then inflated without container layout parameters, and
    // the attachToParent branch must not be taken with a null parent.
    View root = inflater.inflate(R.layout.hh_modesettings_layout_limit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mode_setting_limit_content_tv;
      // findViewById is generic, so assigning its result to SettingBox inserts a cast; a view with
      // this id of another type makes bind fail with a ClassCastException instead of the
      // missing-view error below.
      SettingBox contentBox = rootView.findViewById(id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.mode_setting_limit_title_iv;
      AppCompatImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.mode_setting_limit_title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.mode_setting_limit_title_tv;
      KfTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new LimitItemBinding((LinearLayout) rootView, contentBox, titleImg, titleLayout,
          titleTv);
    }
    // id still holds the value assigned just before the failed lookup, so with four checks the
    // message names whichever of the four was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
