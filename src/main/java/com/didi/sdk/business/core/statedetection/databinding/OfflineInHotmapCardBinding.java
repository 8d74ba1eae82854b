/*
 * Binds the offline-in-hotmap card layout, whose root is a `RelativeLayout`, to eleven required
 * views. These are a start button text, feature and label rows, left and right location icons,
 * location tip and text, three navigation card containers, and a title text. `inflate` creates the
 * tree and `bind` resolves each view by id, then the private constructor stores them in final
 * fields. Callers reach the views through those fields and the root through `getRoot` or
 * `getRootView`, which return the same instance. `bind` either returns a fully populated binding
 * or throws, never a partial one.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class OfflineInHotmapCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KfTextView btStartOff;

  @NonNull
  public final LinearLayout llFeatures;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final AutoFitNetImageView locationLeftIcon;

  @NonNull
  public final AutoFitNetImageView locationRightIcon;

  @NonNull
  public final KfTextView locationTip;

  @NonNull
  public final KfTextView locationText;

  @NonNull
  public final LinearLayout navCardContainer;

  @NonNull
  public final LinearLayout navCardContent;

  @NonNull
  public final LinearLayout navExtContainer;

  @NonNull
  public final KfTextView titleText;

  private OfflineInHotmapCardBinding(@NonNull RelativeLayout rootView,
      @NonNull KfTextView btStartOff, @NonNull LinearLayout llFeatures,
      @NonNull LinearLayout llLabels, @NonNull AutoFitNetImageView locationLeftIcon,
      @NonNull AutoFitNetImageView locationRightIcon, @NonNull KfTextView locationTip,
      @NonNull KfTextView locationText, @NonNull LinearLayout navCardContainer,
      @NonNull LinearLayout navCardContent, @NonNull LinearLayout navExtContainer,
      @NonNull KfTextView titleText) {
    this.rootView = rootView;
    this.btStartOff = btStartOff;
    this.llFeatures = llFeatures;
    this.llLabels = llLabels;
    this.locationLeftIcon = locationLeftIcon;
    this.locationRightIcon = locationRightIcon;
    this.locationTip = locationTip;
    this.locationText = locationText;
    this.navCardContainer = navCardContainer;
    this.navCardContent = navCardContent;
    this.navExtContainer = navExtContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OfflineInHotmapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineInHotmapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root joins `parent` through `addView`
    // below when `attachToParent` is true.
    View root = inflater.inflate(R.layout.hh_state_detection_item_offline_in_hotmap_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineInHotmapCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow the order the ids are written here. If `location_tip` and `title_tv` are both
    // missing, the exception names `location_tip`, because the first null breaks out before later
    // ids are tried.
    missingId: {
      id = R.id.bt_start_off;
      KfTextView btStartOff = rootView.findViewById(id);
      if (btStartOff == null) {
        break missingId;
      }

      id = R.id.ll_features;
      LinearLayout llFeatures = rootView.findViewById(id);
      if (llFeatures == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayout llLabels = rootView.findViewById(id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.location_left_icon;
      AutoFitNetImageView locationLeftIcon = rootView.findViewById(id);
      if (locationLeftIcon == null) {
        break missingId;
      }

      id = R.id.location_right_icon;
      AutoFitNetImageView locationRightIcon = rootView.findViewById(id);
      if (locationRightIcon == null) {
        break missingId;
      }

      id = R.id.location_tip;
      KfTextView locationTip = rootView.findViewById(id);
      if (locationTip == null) {
        break missingId;
      }

      // Ids and fields differ in form: `location_tv` is stored in `locationText`, `title_tv` in
      // `titleText`, and `bt_start_off` in `btStartOff`. Layout id renames belong in these `R.id`
      // references.
      id = R.id.location_tv;
      KfTextView locationText = rootView.findViewById(id);
      if (locationText == null) {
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

      id = R.id.nav_ext_container;
      LinearLayout navExtContainer = rootView.findViewById(id);
      if (navExtContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a `RelativeLayout` or this cast throws `ClassCastException`. Argument
      // order must match the constructor: five `LinearLayout`, four `KfTextView` and two
      // `AutoFitNetImageView` parameters share types, so a swap would compile and bind the wrong
      // view.
      return new OfflineInHotmapCardBinding((RelativeLayout) rootView, btStartOff, llFeatures,
          llLabels, locationLeftIcon, locationRightIcon, locationTip, locationText,
          navCardContainer, navCardContent, navExtContainer, titleText);
    }
    // Built from the first id whose lookup returned null, as left in `id` by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
