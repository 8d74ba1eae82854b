/*
 * Holds typed references into the x_type_marker_highlight_layout layout. inflate builds the view
 * tree and bind resolves the text and image children by id, throwing if either is absent. The root
 * is exposed twice, through getRoot and through the linearLayout field, and both are the same
 * LinearLayout.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;

public final class XTypeMarkerHighlightLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView markerImg;

    private XTypeMarkerHighlightLayoutBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView content, @NonNull ImageView markerImg, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.content = content;
        this.markerImg = markerImg;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XTypeMarkerHighlightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XTypeMarkerHighlightLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout parameters on
        // the root while the returned view stays the layout root; attaching, if asked for,
        // follows.
        View root = inflater.inflate(R.layout.x_type_marker_highlight_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XTypeMarkerHighlightLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, content and then marker_img. A break after a failed lookup jumps
        // to the error path with id still set to that child's identifier, so the exception names
        // it.
        missingId:
        {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.marker_img;
            ImageView markerImg = rootView.findViewById(id);
            if (markerImg == null) {
                break missingId;
            }

            // The root itself serves as linearLayout, so this field and getRoot return the same
            // object.
            LinearLayout linearLayout = (LinearLayout) rootView;

            return new XTypeMarkerHighlightLayoutBinding((LinearLayout) rootView, content, markerImg,
                    linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
