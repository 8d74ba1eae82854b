package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Navigation seam that lets page switches be requested without the caller holding a fragment
 * manager.
 */
public interface FragmentNavigator {
    /**
     * 页面跳转
     *
     * @param target 目标页面类型
     * @param bundle 页面传参
     */
    void navigateTo(Class<? extends Fragment> target, Bundle bundle);
}
