/*
 * Shows and hides loading indicators tied to a view by delegating to Loading. Activity overloads
 * look up the view by resource id and pass it to the matching View overload. Those overloads
 * silently do nothing when the view or its context is null. dismiss() hides every indicator, while
 * dismiss(View) targets one view.
 */
package com.didi.payment.base.view;

import android.app.Activity;
import android.view.View;

import com.didi.global.loading.Loading;
import com.didi.global.loading.LoadingRenderType;
import com.didi.global.loading.RecordResult2;

public class LoadingHelper {

    public static void show(View v) {
        if (v != null && v.getContext() != null) {
            Loading.create(v.getContext(), v).show();
        }
    }

    /**
     * Forces the ANIMATION render type and passes expectedVersionCode through to Loading.create.
     */
    public static void show(View v, int expectedVersionCode) {
        if (v != null && v.getContext() != null) {
            Loading.create(v.getContext(), LoadingRenderType.ANIMATION, v, expectedVersionCode).show();
        }
    }

    public static void show(View v, boolean heavyweight) {
        if (v != null && v.getContext() != null) {
            Loading.create(v.getContext(), LoadingRenderType.ANIMATION, v, heavyweight).show();
        }
    }

    /**
     * Also does nothing when downloadListener is null.
     */
    public static void show(View v, RecordResult2 downloadListener) {
        if (v != null && v.getContext() != null && downloadListener != null) {
            Loading.create(v.getContext(), v, downloadListener).show();
        }
    }

    /**
     * findViewById returns null for an id not in the current layout; the View overload then shows
     * nothing.
     */
    public static void show(Activity activity, int resourceId) {
        if (activity != null) {
            show(activity.findViewById(resourceId));
        }
    }

    public static void show(Activity activity, int resourceId, int expectedVersionCode) {
        if (activity != null) {
            show(activity.findViewById(resourceId), expectedVersionCode);
        }
    }

    public static void show(Activity activity, int resourceId, boolean heavyweight) {
        if (activity != null) {
            show(activity.findViewById(resourceId), heavyweight);
        }
    }

    public static void show(Activity activity, int resourceId, RecordResult2 downloadListener) {
        if (activity != null) {
            show(activity.findViewById(resourceId), downloadListener);
        }
    }

    /**
     * Calls Loading.hideAll, so indicators shown for any view are removed.
     */
    public static void dismiss() {
        Loading.hideAll();
    }

    public static void dismiss(View v) {
        Loading.hide(v);
    }

}
