/*
 * Holds the views of the driver account and safety screen, a ScrollView with five text entries and
 * two divider views. inflate creates the view tree from the layout and passes it to bind. bind
 * resolves the seven children in a fixed order, each lookup nested inside the previous one's null
 * check, and builds the holder only when every one is found. Callers use the public final fields
 * to reach the views; the holder keeps only references and never changes the views itself.
 */
package com.didi.sdk.business.core.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.setting.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class DriverAccountSafetyBinding implements ViewBinding {
    private final ScrollView rootView;

    
    public final KfTextView accountCancellation;

    
    public final KfTextView changePhoneLayout;

    
    public final KfTextView driverInfoLayout;

    
    /**
     * Typed as plain View, so only generic View methods are available on it without a cast.
     */
    public final View driverInfoLayoutDivider;

    
    public final KfTextView passwdInfoLayout;

    
    public final KfTextView paymentAccountCancellation;

    
    public final View paymentAccountCancellationDivider;

    
    /**
     * Private, so instances come only from bind, which passes only non-null views.
     */
    private DriverAccountSafetyBinding(final ScrollView rootView, final KfTextView accountCancellation, final KfTextView changePhoneLayout, final KfTextView driverInfoLayout, final View driverInfoLayoutDivider, final KfTextView passwdInfoLayout, final KfTextView paymentAccountCancellation, final View paymentAccountCancellationDivider) {
        this.rootView = rootView;
        this.accountCancellation = accountCancellation;
        this.changePhoneLayout = changePhoneLayout;
        this.driverInfoLayout = driverInfoLayout;
        this.driverInfoLayoutDivider = driverInfoLayoutDivider;
        this.passwdInfoLayout = passwdInfoLayout;
        this.paymentAccountCancellation = paymentAccountCancellation;
        this.paymentAccountCancellationDivider = paymentAccountCancellationDivider;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }








    @NonNull
    public static DriverAccountSafetyBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): a detached root without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverAccountSafetyBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        
        // Passing the parent with attach set to false lets the inflater build the root's layout
        // params from it, while adding is left to the explicit step below.
        final View root = inflater.inflate(R.layout.hh_setting_activity_driver_account_safety_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverAccountSafetyBinding bind(@NonNull final View contentView) {

        
        // id is reassigned before each lookup so that, on a miss, it still holds the ID that
        // failed.
        int id = R.id.account_cancellation;
        final KfTextView accountCancellation = contentView.findViewById(id);
        if (accountCancellation != null) {


            
            id = R.id.change_phone_layout;
            final KfTextView changePhoneLayout = contentView.findViewById(id);
            if (changePhoneLayout != null) {


                
                id = R.id.driver_info_layout;
                final KfTextView driverInfoLayout = contentView.findViewById(id);
                if (driverInfoLayout != null) {


                    
                    id = R.id.driver_info_layout_divider;
                    // Dividers are required as well; a layout without them fails here instead of
                    // leaving a null field.
                    final View driverInfoLayoutDivider = contentView.findViewById(id);
                    if (driverInfoLayoutDivider != null) {


                        
                        id = R.id.passwd_info_layout;
                        final KfTextView passwdInfoLayout = contentView.findViewById(id);
                        if (passwdInfoLayout != null) {


                            
                            id = R.id.payment_account_cancellation;
                            final KfTextView paymentAccountCancellation = contentView.findViewById(id);
                            if (paymentAccountCancellation != null) {


                                
                                id = R.id.payment_account_cancellation_divider;
                                final View paymentAccountCancellationDivider = contentView.findViewById(id);
                                if (paymentAccountCancellationDivider != null) {


                                    // Reached only when all seven lookups succeed; the cast throws
                                    // ClassCastException if the root is not a ScrollView.
                                    return new DriverAccountSafetyBinding((ScrollView) contentView, accountCancellation, changePhoneLayout, driverInfoLayout, driverInfoLayoutDivider, passwdInfoLayout, paymentAccountCancellation, paymentAccountCancellationDivider);

                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first three views exist but driver_info_layout_divider does not, id
        // holds that divider's ID and the message ends with its full resource name. Later views
        // are never looked up once one lookup fails.
        final String missingId = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
