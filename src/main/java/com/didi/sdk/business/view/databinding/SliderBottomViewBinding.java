/*
 * Binds slider_bottom_view, a FrameLayout root holding a SlidingButton and a tips image, to typed
 * fields. inflate produces the tree, and bind resolves the two children. If a lookup fails, bind
 * throws with the resource name of whichever one fails first.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.siderbutton.SlidingButton;

public final class SliderBottomViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SlidingButton slidingButton;

  /**
   * An alias of the root: bind assigns the root cast to FrameLayout, so this field and rootView
   * refer to the same view.
   */
  public final FrameLayout rootLayout;

  public final AppCompatImageView tipsImage;

  private SliderBottomViewBinding(FrameLayout rootView,
      SlidingButton slidingButton, FrameLayout rootLayout,
      AppCompatImageView tipsImage) {
    this.rootView = rootView;
    this.slidingButton = slidingButton;
    this.rootLayout = rootLayout;
    this.tipsImage = tipsImage;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static SliderBottomViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SliderBottomViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns the layout root. Attaching afterwards with
    // addView keeps that root as the bound view, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.slider_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SliderBottomViewBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.sl_button;
      SlidingButton slidingButton = rootView.findViewById(id);
      if (slidingButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a FrameLayout but has sl_button
      // present throws ClassCastException before tips_imge is ever checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tips_imge;
      AppCompatImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      return new SliderBottomViewBinding((FrameLayout) rootView, slidingButton, rootLayout,
          tipsImage);
    }
    // Reached only through break, with id holding sl_button or tips_imge, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
