/*
 * Static helpers that show or hide the soft keyboard for a view through the input method service.
 * Each does nothing for a null view or when the service lookup returns null; the bodies match the
 * static helpers of KeyboardHeightObserver.
 */
package com.garmetro.finance.hebe.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemHookUtil;

/**
 * 键盘相关工具
 *
 */
public class KeyboardUtil {

    /**
     * 显示软键盘
     * @param view 需要显示键盘的 View，请保证调用时页面已经显示出来
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(view.getContext(),
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 asks for a plain show, with neither the implicit nor the forced flag.
            imm.showSoftInput(view, 0);
        }
    }


    /**
     * 隐藏软件盘
     * @param view
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(view.getContext(),
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
