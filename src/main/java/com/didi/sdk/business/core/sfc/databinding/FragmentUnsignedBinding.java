/*
 * Holds the unsigned-fragment screen: a ConstraintLayout root with seven required children,
 * including an auto-fit network image inside a scroll view and the agree button, tip and check
 * icon. inflate creates the views and hands them to bind. bind looks the children up one at a time
 * and stops at the first one that is missing. Every public field is final and set once in the
 * private constructor, so a returned binding always has all seven views.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;

public final class FragmentUnsignedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type
   * instead of View.
   */
  private final ConstraintLayout rootLayout;

  public final ImageView checkAgreeIcon;

  public final LinearLayout bottomContainer;

  public final AutoFitNetImageView image;

  public final ScrollView imageContainer;

  public final TextView agreeButton;

  public final TextView agreeTip;

  public final View gradientHeader;

  private FragmentUnsignedBinding(ConstraintLayout rootLayout,
      ImageView checkAgreeIcon, LinearLayout bottomContainer,
      AutoFitNetImageView image, ScrollView imageContainer,
      TextView agreeButton, TextView agreeTip, View gradientHeader) {
    this.rootLayout = rootLayout;
    this.checkAgreeIcon = checkAgreeIcon;
    this.bottomContainer = bottomContainer;
    this.image = image;
    this.imageContainer = imageContainer;
    this.agreeButton = agreeButton;
    this.agreeTip = agreeTip;
    this.gradientHeader = gradientHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static FragmentUnsignedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUnsignedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the return value is the new root even when a parent is
    // given. Attaching happens below.
    View root = inflater.inflate(R.layout.hh_sfc_fragment_unsigned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUnsignedBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, and the first miss decides the
      // message. For example, if both niv_img and tv_agree_tip are absent, the exception names
      // niv_img.
      id = R.id.iv_check_agree;
      ImageView checkAgreeIcon = rootView.findViewById(id);
      if (checkAgreeIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.niv_img;
      AutoFitNetImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sv_img_container;
      ScrollView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.tv_agree_btn;
      TextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.tv_agree_tip;
      TextView agreeTip = rootView.findViewById(id);
      if (agreeTip == null) {
        break missingId;
      }

      id = R.id.v_gradient_header;
      View gradientHeader = rootView.findViewById(id);
      if (gradientHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException even when all seven children exist.
      return new FragmentUnsignedBinding((ConstraintLayout) rootView, checkAgreeIcon, bottomContainer,
          image, imageContainer, agreeButton, agreeTip, gradientHeader);
    }
    // id still holds the failed lookup's value, because each break happens right after that id was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
