/*
 * Gives typed access to the fullscreen H5 popup layout: a RelativeLayout root with a close image,
 * a loading image, a FrameLayout for the web view, a source text view and a placeholder view.
 * inflate inflates the layout detached, adds it to the parent only when asked, and delegates to
 * bind. bind resolves the five children in a fixed order and throws on the first one it cannot
 * find. The fields are final and are set together in the private constructor.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class PopupH5FullscreenBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppCompatImageView ivClose;

    public final ImageView ivLoading;

    public final FrameLayout layoutWebView;

    /**
     * Bound from tv_popup_source; the field name drops the tv prefix.
     */
    public final KfTextView popupSource;

    public final View viewPlaceholder;

    private PopupH5FullscreenBinding(RelativeLayout rootView, AppCompatImageView ivClose,
            ImageView ivLoading, FrameLayout layoutWebView, KfTextView popupSource,
            View viewPlaceholder) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLoading = ivLoading;
        this.layoutWebView = layoutWebView;
        this.popupSource = popupSource;
        this.viewPlaceholder = viewPlaceholder;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static PopupH5FullscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupH5FullscreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_fragment_popup_h5_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run iv_close, iv_loading, layout_web_view, tv_popup_source, then view_placeholder.
     * If, say, iv_loading and view_placeholder are both absent, the exception names iv_loading,
     * because the block exits at the second check and never reaches the fifth.
     */
    public static PopupH5FullscreenBinding bind(View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.layout_web_view;
            FrameLayout layoutWebView = rootView.findViewById(id);
            if (layoutWebView == null) {
                break missingId;
            }

            id = R.id.tv_popup_source;
            KfTextView popupSource = rootView.findViewById(id);
            if (popupSource == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            View viewPlaceholder = rootView.findViewById(id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only here, after every child is found, so a root of
            // the wrong type surfaces as ClassCastException instead of the missing-view message.
            return new PopupH5FullscreenBinding((RelativeLayout) rootView, ivClose, ivLoading,
                    layoutWebView, popupSource, viewPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
