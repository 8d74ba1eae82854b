/*
 * Static view helpers: a shared listener that swallows touches, visibility and enabled toggles,
 * and one loading dialog per Activity. The dialog is a LoadingDialogManager stored as the tag of
 * the Activity's decor view. showMessage creates and stores it on first use and reuses it
 * afterwards, while hideProgress and dismissLoading read it back from the same tag.
 */
package com.peltelin.driver.util.helper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peltelin.driver.R;
import com.peltelin.driver.other.upgrade.LoadingDialogManager;
import com.peltelin.driver.util.StringUtils;

/**
 * View的一些工具类。
 */
public final class ViewHelper {

    /**
     * Returning true consumes every touch event, so the view's own touch handling, including
     * clicks, never runs.
     */
    private static final View.OnTouchListener TOUCH_BLOCKER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    };

    private ViewHelper() {

    }

    public static void blockTouch(View view) {
        if (view != null) {
            view.setOnTouchListener(TOUCH_BLOCKER);
        }
    }

    public static void showTackling(Activity activity) {
        showMessage(activity, R.string.hh_main_tackling);
    }

    public static void showLoading(Activity activity) {
        showMessage(activity, R.string.hh_main_loading);
    }

    public static void showSubmitting(Activity activity) {
        showMessage(activity, R.string.hh_main_submitting);
    }

    public static void showUpdateChecking(Activity activity) {
        showMessage(activity, R.string.hh_main_update_checking);
    }

    /**
     * Shows the same loading text as showLoading.
     */
    public static void showProgress(Activity activity) {
        showMessage(activity, R.string.hh_main_loading);
    }

    /**
     * Relies on the decor view tag holding nothing but a LoadingDialogManager, because any other
     * tag type makes the cast throw. Calling again reuses the stored dialog instead of creating a
     * second one.
     */
    public static void showMessage(Activity activity, int message) {
        View v = activity.getWindow().getDecorView();
        LoadingDialogManager progressDialog = (LoadingDialogManager) v.getTag();

        if (progressDialog == null) {
            progressDialog = new LoadingDialogManager(activity);
            v.setTag(progressDialog);
            progressDialog.show(false, StringUtils.getString(activity, message));
        } else {
            progressDialog.show(false, StringUtils.getString(activity, message));
        }
    }

    /**
     * Dismisses only a dialog that is showing, and expects a non-null activity.
     */
    public static void hideProgress(Activity activity) {
        LoadingDialogManager progressDialog = (LoadingDialogManager) activity.getWindow().getDecorView().getTag();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Unlike hideProgress, this returns quietly for a null activity and dismisses without checking
     * isShowing.
     */
    public static void dismissLoading(Activity activity) {
        if (activity == null) {
            return;
        }
        LoadingDialogManager progressDialog = (LoadingDialogManager) activity.getWindow().getDecorView().getTag();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void enableView(View view) {
        view.setEnabled(true);
    }

    public static void disableView(View view) {
        view.setEnabled(false);
    }

    public static void resetEditText(EditText editText){
    }


}
