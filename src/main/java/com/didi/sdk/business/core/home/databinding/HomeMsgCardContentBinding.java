/*
 * Gives typed access to the message card content layout: a FrameLayout root with a text view, a
 * multi-line text view, a sub text view and a LinearLayout container. Callers get an instance
 * through inflate, which inflates the layout unattached and delegates to bind, or they call bind
 * on a view that is already inflated. bind resolves all four children and throws, naming the first
 * id it cannot find.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class HomeMsgCardContentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final KfTextView contentMultiLineTextView;

    public final LinearLayout contentMultiTextContainer;

    public final KfTextView contentSubTextView;

    /**
     * Bound from content_text_view; the field name drops the content prefix, so search for that id
     * when tracing this view in the layout.
     */
    public final KfTextView textView;

    private HomeMsgCardContentBinding(FrameLayout rootView, KfTextView contentMultiLineTextView,
            LinearLayout contentMultiTextContainer, KfTextView contentSubTextView,
            KfTextView textView) {
        this.rootView = rootView;
        this.contentMultiLineTextView = contentMultiLineTextView;
        this.contentMultiTextContainer = contentMultiTextContainer;
        this.contentSubTextView = contentSubTextView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static HomeMsgCardContentBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
        // root's layout_ attributes are not applied; whoever adds the view later must supply its
        // parameters.
        return inflate(inflater, null, false);
    }

    public static HomeMsgCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_home_msg_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if content_multi_text_container and content_sub_text_view were both missing,
     * the second check exits first and the exception names only the container id; once that is
     * fixed, the next run would report the sub text view.
     */
    public static HomeMsgCardContentBinding bind(View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.content_multi_line_text_view;
            KfTextView contentMultiLineTextView = rootView.findViewById(id);
            if (contentMultiLineTextView == null) {
                break missingId;
            }

            id = R.id.content_multi_text_container;
            LinearLayout contentMultiTextContainer = rootView.findViewById(id);
            if (contentMultiTextContainer == null) {
                break missingId;
            }

            id = R.id.content_sub_text_view;
            KfTextView contentSubTextView = rootView.findViewById(id);
            if (contentSubTextView == null) {
                break missingId;
            }

            id = R.id.content_text_view;
            KfTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new HomeMsgCardContentBinding((FrameLayout) rootView, contentMultiLineTextView,
                    contentMultiTextContainer, contentSubTextView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
