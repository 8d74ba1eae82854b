/*
 * View binding for the refresh header layout: it finds seven child views by id and exposes them as
 * final fields. inflate merges the layout into a required parent and binds against that parent,
 * while bind works on any view that already contains the children. Instances come only from bind,
 * which returns a binding only when every lookup succeeds and otherwise throws with the resource
 * name of the first id not found.
 */
package com.didi.sdk.tools.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.R;

import java.util.Objects;

public final class HhWidgetLayoutRefreshLayoutHeaderBinding implements ViewBinding {

    /**
     * Returned by getRoot; when built through inflate this is the parent that was passed in, not a
     * view created from the layout.
     */
    private final View rootView;

    public final LinearLayout pullLayout;

    public final RelativeLayout refreshLayout;

    public final ImageView srlClassicsArrow;

    public final ImageView srlClassicsProgress;

    public final KfTextView srlClassicsTitle;

    public final KfTextView srlClassicsTitle2;

    public final KfTextView srlClassicsUpdate;

    private HhWidgetLayoutRefreshLayoutHeaderBinding(View rootView, LinearLayout pullLayout,
                                    RelativeLayout refreshLayout, ImageView srlClassicsArrow,
                                    ImageView srlClassicsProgress, KfTextView srlClassicsTitle,
                                    KfTextView srlClassicsTitle2, KfTextView srlClassicsUpdate) {
        this.rootView = rootView;
        this.pullLayout = pullLayout;
        this.refreshLayout = refreshLayout;
        this.srlClassicsArrow = srlClassicsArrow;
        this.srlClassicsProgress = srlClassicsProgress;
        this.srlClassicsTitle = srlClassicsTitle;
        this.srlClassicsTitle2 = srlClassicsTitle2;
        this.srlClassicsUpdate = srlClassicsUpdate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is merged straight into parent, so parent becomes the binding's root and the
     * returned binding never owns a separate top view.
     */
    public static HhWidgetLayoutRefreshLayoutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is mandatory because there is no other root to bind against; a null parent
        // fails here with the message parent.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches the layout's content to parent, which is what makes
        // the child ids reachable from parent in bind.
        inflater.inflate(R.layout.hh_widget_layout_refresh_layout_header, parent);
        return bind(parent);
    }

    public static HhWidgetLayoutRefreshLayoutHeaderBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found, skipping the return; only when all seven views are found does the block
        // return a binding.
        missingId: {
            id = R.id.pullLayout;
            LinearLayout pullLayout = rootView.findViewById(id);
            if (pullLayout == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            RelativeLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.srl_classics_arrow;
            ImageView srlClassicsArrow = rootView.findViewById(id);
            if (srlClassicsArrow == null) {
                break missingId;
            }

            id = R.id.srl_classics_progress;
            ImageView srlClassicsProgress = rootView.findViewById(id);
            if (srlClassicsProgress == null) {
                break missingId;
            }

            id = R.id.srl_classics_title;
            KfTextView srlClassicsTitle = rootView.findViewById(id);
            if (srlClassicsTitle == null) {
                break missingId;
            }

            id = R.id.srl_classics_title2;
            KfTextView srlClassicsTitle2 = rootView.findViewById(id);
            if (srlClassicsTitle2 == null) {
                break missingId;
            }

            id = R.id.srl_classics_update;
            KfTextView srlClassicsUpdate = rootView.findViewById(id);
            if (srlClassicsUpdate == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order; swapping two ImageViews or two
            // KfTextViews would still compile but attach each field to the wrong view.
            return new HhWidgetLayoutRefreshLayoutHeaderBinding(rootView, pullLayout, refreshLayout, srlClassicsArrow,
                    srlClassicsProgress, srlClassicsTitle, srlClassicsTitle2, srlClassicsUpdate);
        }
        // getResourceName turns the numeric id into a readable name for the message, such as one
        // ending in id/srl_classics_update when that child is the first one not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
