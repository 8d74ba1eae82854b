package com.didi.sdk.business.view.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFactory;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The app's dialog service: shows the fragment that the caller's factory builds, else the app's
 * bottom-style dialog, on the page given.
 */
@ServiceProvider(value = DialogServiceProvider.class)
public class DialogServiceProviderImpl implements DialogServiceProvider {

    @Override
    public DialogFragment showDialog(Context context, DialogInfo info, ButtonClickCallback callback,
                                     DialogFragmentFactory factory) {
        if (info == null || !(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            return null;
        }
        if (callback != null) {
            info.btnClickCallback = callback;
        }
        DialogFragment fragment = (factory != null ? factory : new HHDialogFactory()).create(info);
        if (fragment != null) {
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(),
                    DialogServiceProviderImpl.class.getSimpleName() + System.identityHashCode(fragment));
        }
        return fragment;
    }
}
