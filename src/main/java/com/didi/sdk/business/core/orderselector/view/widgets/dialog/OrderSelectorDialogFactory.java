/*
 * Supplies the dialog service with a new OrderSelectorDialog, built from the given dialog info, on
 * each create call.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog;

import com.didi.sdk.business.api.DialogServiceProvider;

public class OrderSelectorDialogFactory implements DialogServiceProvider.DialogFragmentFactory {

    @Override
    public androidx.fragment.app.DialogFragment create(final DialogServiceProvider.DialogInfo dialogInfo) {
        return new OrderSelectorDialog(dialogInfo);
    }
}
