/*
 * Binds the sliding button layout to its FrameLayout root and three text views: a fee title, a
 * vertically scrolling fee text, and the slider's own label. inflate builds the tree detached,
 * attaches it to parent on request, and passes it to bind, which resolves each view by ID or
 * throws.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.tools.VerticalScrollingTextView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class SlidingButtonViewBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as VerticalScrollingTextView, so the view at fee_text_view must be that class or a
   * subclass, or the assignment from findViewById fails with ClassCastException.
   */
  public final VerticalScrollingTextView feeTextView;

  public final KfTextView feeTitleView;

  public final KfTextView sliderTextView;

  private SlidingButtonViewBinding(FrameLayout rootView, VerticalScrollingTextView feeTextView,
      KfTextView feeTitleView, KfTextView sliderTextView) {
    this.rootView = rootView;
    this.feeTextView = feeTextView;
    this.feeTitleView = feeTitleView;
    this.sliderTextView = sliderTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SlidingButtonViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlidingButtonViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sliding_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlidingButtonViewBinding bind(View rootView) {
    // Each ID is stored before its lookup so the error can name the missing view.
    int id;
    // Three lookups run in order; the first one that returns null jumps to the throw with its ID
    // still in id.
    missingId: {
      id = R.id.fee_text_view;
      VerticalScrollingTextView feeTextView = rootView.findViewById(id);
      if (feeTextView == null) {
        break missingId;
      }

      id = R.id.ktv_fee_title;
      KfTextView feeTitleView = rootView.findViewById(id);
      if (feeTitleView == null) {
        break missingId;
      }

      id = R.id.slider_text_view;
      KfTextView sliderTextView = rootView.findViewById(id);
      if (sliderTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SlidingButtonViewBinding((FrameLayout) rootView, feeTextView, feeTitleView, sliderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
