/*
 * Defers showing and dismissing a DialogFragment to a later message on the main looper, so each
 * runs after the current call returns. One handler serves both show and dismiss, and every call
 * first clears anything still pending, so only the latest request runs.
 */
package com.kf.universal.base.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Description: 延迟显示的DialogFragment
 */
public class DelayedDialogFragment extends DialogFragment {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // A null or empty tag falls back to "dialog".
        final String finalTag = TextUtils.isEmpty(tag) ? "dialog" : tag;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When the manager's state is already saved, the posted show does nothing and is
                // not retried.
                if (!manager.isStateSaved()) {
                    Fragment fragment = manager.findFragmentByTag(finalTag);
                    // If this same instance is already registered under the tag nothing happens;
                    // another DialogFragment under that tag is dismissed first so this one
                    // replaces it.
                    if (fragment != DelayedDialogFragment.this) {
                        if (fragment != null && fragment instanceof DialogFragment) {
                            ((DialogFragment) fragment).dismissAllowingStateLoss();
                        }
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(DelayedDialogFragment.this, finalTag);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception thrown by the real dismiss is caught and ignored.
                    DelayedDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Routes plain dismiss through the deferred, state-loss-tolerant path.
        dismissAllowingStateLoss();
    }
}
