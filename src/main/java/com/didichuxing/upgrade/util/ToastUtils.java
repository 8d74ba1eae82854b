/*
 * Shows short or long toasts through one shared instance, using either the platform's default
 * toast or a caller-supplied TextView placed in a centred vertical layout. setView stores that
 * TextView in the singleton, so every later toast from any caller uses it until it is replaced.
 * Passing null to setView returns to the default toast.
 */
package com.didichuxing.upgrade.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static class Holder {
        private static ToastUtils INSTANCE = new ToastUtils();
    }

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void setView(TextView noticeLayout) {
        this.noticeLayout = noticeLayout;
    }

    private TextView noticeLayout;

    /**
     * An Activity is replaced by its application context. Any context that is still not an
     * Application after that, such as a Service, shows nothing.
     */
    public void showShort(Context context, CharSequence message) {
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        if (!(context instanceof Application)) {
            return;
        }
        makeToast(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showLong(Context context, CharSequence message) {
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        if (!(context instanceof Application)) {
            return;
        }
        makeToast(context, message, Toast.LENGTH_LONG).show();
    }

    private Toast makeToast(final Context context, CharSequence message, int duration) {
        if (noticeLayout != null) {
            noticeLayout.setText(message);
            final Toast toast = new Toast(context);
            final LinearLayout frameLayout = new LinearLayout(context);
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            frameLayout.setGravity(Gravity.CENTER);
            frameLayout.setOrientation(LinearLayout.VERTICAL);
            // A view can have only one parent, and the same TextView is reused for every toast, so
            // it is detached from the previous toast's layout first; without this step addView
            // would throw IllegalStateException.
            if (noticeLayout.getParent() != null) {
                ((ViewGroup) noticeLayout.getParent()).removeView(noticeLayout);
            }
            frameLayout.addView(noticeLayout);
            toast.setView(frameLayout);
            // With a custom view the requested duration is applied to the toast directly.
            toast.setDuration(duration);
            return toast;
        } else {
            return Toast.makeText(context, message, duration);
        }
    }
}
