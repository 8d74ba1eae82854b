/*
 * Binds the notification settings layout, a RelativeLayout with title, description and status text
 * views. inflate builds the tree and hands it to bind, which looks the three views up in the order
 * description, status, title. bind throws on the first view that is missing, so a returned binding
 * always has all three fields set.
 */
package com.didi.sdk.business.core.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.setting.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class NotificationSettingsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    
    public final KfTextView descView;

    
    public final KfTextView statusView;

    
    public final KfTextView titleView;

    
    /**
     * Private; the fields are public and final, so callers read the views directly after bind.
     */
    private NotificationSettingsBinding(final RelativeLayout rootView, final KfTextView descView, final KfTextView statusView, final KfTextView titleView) {
        this.rootView = rootView;
        this.descView = descView;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }





    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Gives a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        
        // The parent shapes only the root's layout params; adding the root happens below and needs
        // a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.hh_setting_activity_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingsBinding bind(@NonNull final View contentView) {

        
        // The lookup order decides which ID is reported when several are missing: if both
        // statusView and titleView are absent, the message names statusView.
        int id = R.id.descView;
        final KfTextView descView = contentView.findViewById(id);
        if (descView != null) {


            
            id = R.id.statusView;
            final KfTextView statusView = contentView.findViewById(id);
            if (statusView != null) {


                
                id = R.id.titleView;
                final KfTextView titleView = contentView.findViewById(id);
                if (titleView != null) {


                    // Reached only when all three views were found; the cast throws
                    // ClassCastException if the root is not a RelativeLayout.
                    return new NotificationSettingsBinding((RelativeLayout) contentView, descView, statusView, titleView);

                }
            }
        }
        // getResourceName gives the full package:type/entry name of the failed ID for the
        // exception message.
        final String missingId = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
