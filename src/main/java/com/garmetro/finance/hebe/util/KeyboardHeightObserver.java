/*
 * Detects when the soft keyboard shows, hides or changes height by listening for layout changes on
 * a view's root view and comparing the root height with the window's visible frame. bind caches
 * the navigation bar height, the anchor view and the listener, then registers a layout listener.
 * That listener keeps keyboardHeight, heightChanged, navigationBarIncluded and keyboardShown
 * between calls so it reports only transitions or height changes. The static helpers read the
 * navigation bar height and show or hide the keyboard through the input method service.
 */
package com.garmetro.finance.hebe.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemHookUtil;

/**
 * 软键盘监听工具类
 *
 */
public class KeyboardHeightObserver {

    public interface KeyboardListener {
        /**
         * 键盘改变回调
         * @param keyboardShown   表示键盘是显示还是被隐藏
         * @param keyboardHeight  表示键盘高度，整数
         * @param delta           表示 view 底部超出可见区域底部的距离
         */
        void onKeyboardChanged(boolean keyboardShown, int keyboardHeight, int delta);

    }

    /**
     * Last keyboard height seen while the keyboard was shown. It is not reset on hide, but
     * reopening still reports because keyboardShown differs.
     */
    private int keyboardHeight = 0;
    // 检查软键盘大小是否发生改变
    private boolean heightChanged = false;
    // 是否包含了导航栏高度
    private boolean navigationBarIncluded = false;
    // 手机底部导航栏的高度
    private int navigationBarHeight = 0;

    /**
     * State last reported to the listener; it is updated only when a callback fires.
     */
    private boolean keyboardShown = false;

    private KeyboardListener callback;
    private View anchorView;

    /**
     *
     * @param view 添加 OnLayoutChangeListener 的 view
     * @param listener view 挂载回调
     */
    public void bind(final View view, final KeyboardListener listener) {
        if (view == null || listener == null) {
            return;
        }
        final View rootView = view.getRootView();
        if (rootView == null) {
            return;
        }
        // Read once at bind time; every later layout pass compares against this cached value.
        navigationBarHeight = getNavigationBarHeight(view.getContext());
        anchorView = view;
        callback = listener;
        // 产生变动时，通过 listener 返回软键盘状态和 view 最新位置
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int rootViewHeight = rootView.getHeight();
                final Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // A gap equal to the bar height means the root height includes the bar, and a zero
                // gap means it does not. Any other gap, as while the keyboard is open, keeps the
                // previous verdict.
                if (rootViewHeight - rect.bottom == navigationBarHeight) {
                    navigationBarIncluded = true;
                } else if (rootViewHeight - rect.bottom == 0) {
                    navigationBarIncluded = false;
                }
                // 修复键盘弹起但底部导航栏未收起的情况
                int correctedRootViewHeight = rootViewHeight - (navigationBarIncluded ? navigationBarHeight : 0);
                int keyboardHeightTemp = 0;
                boolean change = false;
                // Example: root 2000, bar 120 included, visible bottom 1080. The corrected height
                // 1880 exceeds 1080, so the keyboard counts as shown with height 800. When hidden,
                // the reported height stays 0.
                if (correctedRootViewHeight > rect.bottom) {
                    change = true;
                    // 键盘高度
                    keyboardHeightTemp = correctedRootViewHeight - rect.bottom;
                    if (keyboardHeight != keyboardHeightTemp) {
                        heightChanged = true;
                        keyboardHeight = keyboardHeightTemp;
                    } else {
                        heightChanged = false;
                    }
                } else {
                    change = false;
                }
                // delta is the anchor's screen bottom minus the visible bottom. For example, top
                // 1000, height 200 and visible bottom 1080 give 120 pixels covered; a negative
                // value means the view is fully visible.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Fires on a show/hide transition, or while shown when the height differs from the
                // last one. Repeated layouts in the same state stay silent.
                if ((keyboardShown != change) || (change && heightChanged)) {
                    if (listener != null) {
                        // 根据 rect.bottom 判断，视图 y 坐标是否越过键盘
                        listener.onKeyboardChanged(change, keyboardHeightTemp,
                                location[1] + view.getHeight() - rect.bottom);
                    }

                    keyboardShown = change;
                }
            }

        });
    }

    /**
     * 获取系统底部导航栏的高度，context 为空时返回 0。
     * @return 导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        final Resources resources = context.getResources();
        // Looks up the framework dimen by name in the "android" package and returns it converted
        // to whole pixels.
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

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
