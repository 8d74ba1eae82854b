/*
 * Binds the title view layout, a RelativeLayout with one image and two text views, giving a typed
 * field for each. inflate creates the tree and calls bind. bind finds the three children by id in
 * order and throws with the first missing id's resource name, so the constructor only ever
 * receives non-null views.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;

public final class TitleViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView titleViewImage;

  public final TextView titleViewTextSence;

  public final TextView titleViewTextType;

  private TitleViewBinding(RelativeLayout rootView, ImageView titleViewImage,
      TextView titleViewTextSence, TextView titleViewTextType) {
    this.rootView = rootView;
    this.titleViewImage = titleViewImage;
    this.titleViewTextSence = titleViewTextSence;
    this.titleViewTextType = titleViewTextType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TitleViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the RelativeLayout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.hh_broadorder_titleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleViewBinding bind(View rootView) {
    // The id is kept outside the block so the error below can name the missing view.
    int id;
    // For example, if title_view_text_type is missing, the image and first text view are found, id
    // is left at R.id.title_view_text_type, and the break skips the return.
    missingId: {
      id = R.id.title_view_image;
      ImageView titleViewImage = rootView.findViewById(id);
      if (titleViewImage == null) {
        break missingId;
      }

      id = R.id.title_view_text_sence;
      TextView titleViewTextSence = rootView.findViewById(id);
      if (titleViewTextSence == null) {
        break missingId;
      }

      id = R.id.title_view_text_type;
      TextView titleViewTextType = rootView.findViewById(id);
      if (titleViewTextType == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a RelativeLayout.
      return new TitleViewBinding((RelativeLayout) rootView, titleViewImage, titleViewTextSence,
          titleViewTextType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
