/*
 * Binds the hh_sfc_activity_modify_travel layout: a ConstraintLayout root holding a back
 * ImageView, a title TextView and a ModifyTravelView component. The one-argument inflate delegates
 * to the three-argument form. That form inflates detached, attaches by hand if asked, and calls
 * bind. bind checks the three children in order and either returns a fully populated binding or
 * throws, naming the missing id.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.home.view.component.ModifyTravelView;

public final class ModifyTravelActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The custom component found under modify_travel_view. PublishTravelBinding requires the same
   * id, so both layouts carry this component.
   */
  @NonNull
  public final ModifyTravelView modifyTravelView;

  @NonNull
  public final TextView tvTitle;

  private ModifyTravelActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ModifyTravelView modifyTravelView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.modifyTravelView = modifyTravelView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyTravelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyTravelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because it would then return the parent
    // instead of the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.hh_sfc_activity_modify_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyTravelActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.modify_travel_view;
      // findViewById is generic, so the type is checked at this assignment. A view of another
      // class under this id throws ClassCastException rather than reaching the break.
      ModifyTravelView modifyTravelView = rootView.findViewById(id);
      if (modifyTravelView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModifyTravelActivityBinding((ConstraintLayout) rootView, ivBack, modifyTravelView,
          tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form. If only the title is
    // absent, the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
