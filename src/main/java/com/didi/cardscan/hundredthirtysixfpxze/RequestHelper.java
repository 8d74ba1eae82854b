/*
 * Gives activities and fragments a callback-based way to start activities for result and to
 * request permissions. It attaches one view-less InlineFragment per activity under a fixed tag and
 * forwards calls to it. When no activity is available or it is finishing, the helper holds no
 * fragment and both methods do nothing.
 */
package com.didi.cardscan.hundredthirtysixfpxze;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class RequestHelper {

    private static final String FRAGMENT_TAG = "INLINE_ACTIVITY_RESULT_FRAGMENT";

    private InlineFragment inlineFragment;

    public static RequestHelper of(Fragment fragment) {
        // getActivity() may return null when the fragment is detached, which gives a no-op helper.
        return of(fragment.getActivity());
    }

    public static RequestHelper of(FragmentActivity activity) {
        return new RequestHelper(activity);
    }

    private RequestHelper(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            inlineFragment = findOrCreateFragment(activity);
        }
    }

    private InlineFragment findOrCreateFragment(FragmentActivity activity) {
        // Reusing the tagged fragment keeps one instance per activity, so helpers share its
        // pending callbacks.
        InlineFragment fragment = (InlineFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = InlineFragment.newInstance();
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
            // Runs the add now so the fragment is attached before any request is forwarded through
            // it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode, ActivityResultCallback callback) {
        if (inlineFragment != null) {
            inlineFragment.startActivityForResult(intent, requestCode, callback);
        }
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        if (inlineFragment != null) {
            inlineFragment.requestPermissions(permissions, requestCode, callback);
        }
    }
}
