/*
 * Adds a small overlay View that takes no input to the window manager, and removes it later. The
 * view is added only when a config toggle allows it and the device runs Android N or lower.
 * createFloatView returns the view it made, or null when it skips, and removeFloatView takes that
 * view back out. Failures in either step are logged, not thrown.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.util.SystemHookUtil;

public final class FloatViewUtil {


    public static View createFloatView(Context context) {
        View view = null;
        // Removal does not depend on this toggle, so a view created here is still removed after
        // it is turned off.
        if (!ConfigCenter.getInstance().getToggle("driver_float_view_toggle").isEnabled()) {
            return null;
        }
        // Android 7.0 以上不添加悬浮窗
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return null;
        }
        try {
            view = new View(context);
            WindowManager windowManager = (WindowManager) SystemHookUtil.getSystemService(AppAccess.getContext(), Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = 2005;
            params.format = -3;
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            // These flags keep the overlay from taking focus or touches, so input reaches the
            // windows below it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = AppAccess.getContext().getResources().getDimensionPixelSize(R.dimen.float_view_width);
            // The height reads the same width resource, so the view is square.
            params.height = AppAccess.getContext().getResources().getDimensionPixelSize(R.dimen.float_view_width);
            windowManager.addView(view, params);
        } catch (Exception e) {
            Logger.getInstance().error(e.toString());
        }
        // Returned even when addView threw, so a non-null result does not prove the view is on
        // screen.
        return view;
    }

    public static void removeFloatView(View view) {
        // Null is ignored, which matches the null that createFloatView returns when it skips.
        if (view != null) {
            try {
                WindowManager windowManager = (WindowManager) SystemHookUtil.getSystemService(AppAccess.getContext(), Context.WINDOW_SERVICE);
                windowManager.removeView(view);
            } catch (Exception e) {
                Logger.getInstance().error(e.toString());
            }
        }
    }

    private FloatViewUtil() {
    }
}
