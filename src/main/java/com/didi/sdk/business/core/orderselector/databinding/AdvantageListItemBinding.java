/*
 * Binds the views of one advantage list item layout. inflate turns the layout into a view tree,
 * and bind looks up the icon and title children by ID and wraps them, with the root, in a holder
 * whose fields never change. Both inflate overloads end in bind, so view lookup and failure
 * reporting live in one place.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class AdvantageListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    
    public final NetImageView icon;

    
    public final KfTextView title;

    
    private AdvantageListItemBinding(final LinearLayout rootView, final NetImageView icon, final KfTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }








    @NonNull
    public static AdvantageListItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvantageListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        
        // The parent is passed only so the inflater can build the root's layout params from it;
        // attaching is done by hand below.
        final View root = inflater.inflate(R.layout.hh_orderselector_layout_advantage_list_item, parent, false);
        // When attachToParent is true, parent must not be null, or the addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvantageListItemBinding bind(@NonNull final View contentView) {

        
        // id is reassigned before each lookup, so on a miss it still holds the ID that failed.
        int id = R.id.icon;
        final NetImageView icon = contentView.findViewById(id);
        if (icon != null) {


            
            id = R.id.title;
            final KfTextView title = contentView.findViewById(id);
            if (title != null) {


                // Reached only when both views exist; the cast throws ClassCastException if the
                // root is not a LinearLayout.
                return new AdvantageListItemBinding((LinearLayout)contentView, icon, title);

            }
        }
        // Example: a layout that has icon but lacks title leaves id set to R.id.title, so the
        // message ends with the title's resource name.
        final String missingId = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
