/*
 * Wraps the broadcast item layout so callers reach its icon and text views through typed fields.
 * Both inflate overloads build the view tree and hand it to bind, which resolves each required
 * child once and throws if one is absent. The LinearLayout root is exposed both by getRoot and as
 * rootLayout.
 */
package com.didi.sdk.business.core.hotmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

import androidx.viewbinding.ViewBinding;

public final class BroadcastItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final NetImageView newsBroadcastIcon;

    /**
     * Same object as rootView; bind takes it from the root itself, not from a child lookup.
     */
    public final LinearLayout rootLayout;

    public final KfTextView tvNewsBroadcast;

    private BroadcastItemBinding(LinearLayout rootView, NetImageView newsBroadcastIcon,
            LinearLayout rootLayout, KfTextView tvNewsBroadcast) {
        this.rootView = rootView;
        this.newsBroadcastIcon = newsBroadcastIcon;
        this.rootLayout = rootLayout;
        this.tvNewsBroadcast = tvNewsBroadcast;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BroadcastItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BroadcastItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params for it; attaching is left to
        // the addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_hotmapv2_item_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BroadcastItemBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the ID just searched, so the
        // exception names the first missing view.
        missingId: {
            id = R.id.iv_news_broadcast_icon;
            NetImageView newsBroadcastIcon = rootView.findViewById(id);
            if (newsBroadcastIcon == null) {
                break missingId;
            }

            // This cast sits between the two lookups, so a root that is not a LinearLayout throws
            // ClassCastException before tv_news_broadcast is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tv_news_broadcast;
            KfTextView tvNewsBroadcast = rootView.findViewById(id);
            if (tvNewsBroadcast == null) {
                break missingId;
            }

            return new BroadcastItemBinding((LinearLayout) rootView, newsBroadcastIcon, rootLayout, tvNewsBroadcast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
