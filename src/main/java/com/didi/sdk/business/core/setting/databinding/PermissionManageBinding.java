/*
 * Binds the permission management screen, a ScrollView holding a LinearLayout container and a tips
 * text view. inflate inflates the layout and hands it to bind. bind checks the container first and
 * then the tips view, and throws a NullPointerException that names the first one absent.
 */
package com.didi.sdk.business.core.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.setting.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class PermissionManageBinding implements ViewBinding {
    private final ScrollView rootView;

    
    /**
     * Typed as LinearLayout, so callers can add or remove child views without a cast.
     */
    public final LinearLayout permissionItemsLayout;

    
    public final KfTextView tipsTv;

    
    private PermissionManageBinding(final ScrollView rootView, final LinearLayout permissionItemsLayout, final KfTextView tipsTv) {
        this.rootView = rootView;
        this.permissionItemsLayout = permissionItemsLayout;
        this.tipsTv = tipsTv;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }




    @NonNull
    public static PermissionManageBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionManageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        
        final View root = inflater.inflate(R.layout.hh_setting_activity_permission_manage, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionManageBinding bind(@NonNull final View contentView) {

        
        // If permissionItemsLayout is missing, tipsTv is never looked up and the error names
        // permissionItemsLayout.
        int id = R.id.permissionItemsLayout;
        final LinearLayout permissionItemsLayout = contentView.findViewById(id);
        if (permissionItemsLayout != null) {


            
            id = R.id.tipsTv;
            final KfTextView tipsTv = contentView.findViewById(id);
            if (tipsTv != null) {


                // The cast throws ClassCastException if the root is not a ScrollView.
                return new PermissionManageBinding((ScrollView) contentView, permissionItemsLayout, tipsTv);

            }
        }
        // id holds the ID of the lookup that just failed, so the message names that view's
        // resource.
        final String missingId = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
