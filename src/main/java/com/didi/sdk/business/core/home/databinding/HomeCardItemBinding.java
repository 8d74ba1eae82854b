/*
 * Wraps one card item with typed references to its background, image, title, content and button
 * views. The inflate overloads create the item detached, optionally add it to a parent, and pass
 * it to bind. bind finds each child by ID in a fixed order. It either returns a complete holder
 * rooted at a ConstraintLayout or throws naming the first missing ID.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HomeCardItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View cardBg;

  @NonNull
  public final KfTextView cardBtn;

  @NonNull
  public final KfTextView cardContent;

  @NonNull
  public final NetImageView cardImage;

  @NonNull
  public final KfTextView cardTitle;

  private HomeCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull View cardBg,
      @NonNull KfTextView cardBtn, @NonNull KfTextView cardContent,
      @NonNull NetImageView cardImage, @NonNull KfTextView cardTitle) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.cardBtn = cardBtn;
    this.cardContent = cardContent;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets parent supply layout params for the root.
    // Adding is done separately below.
    View root = inflater.inflate(R.layout.hh_home_layout_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookup order decides which ID is reported when several are missing. If both
    // home_card_content and home_card_title are absent, the block breaks at content, so only that
    // name reaches the message.
    missingId: {
      id = R.id.home_card_bg;
      View cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.home_card_btn;
      KfTextView cardBtn = rootView.findViewById(id);
      if (cardBtn == null) {
        break missingId;
      }

      id = R.id.home_card_content;
      KfTextView cardContent = rootView.findViewById(id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.home_card_img;
      NetImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.home_card_title;
      KfTextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new HomeCardItemBinding((ConstraintLayout) rootView, cardBg, cardBtn, cardContent,
          cardImage, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
