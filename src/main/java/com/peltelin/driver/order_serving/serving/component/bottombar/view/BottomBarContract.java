package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import android.view.View;

import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.util.helper.BottomBarController;

/**
 * Contract for the bottom bar shown on the way to the pickup, implemented by BottomBarView.
 */
public interface BottomBarContract extends BaseView, BottomBarController.StyleListener {
    /**
     * @param title 标题
     */
    void setFeeTitle(String title);

    /**
     * 设置服务费文案
     */
    void setFeeText(CharSequence fee);

    /**
     * 设置服务费是否显示
     *
     * @param visibility 是否可见
     */
    void setCostVisibility(boolean visibility);

    /**
     * 滑到底监听
     *
     * @param clickListener 监听
     */
    void setSlideFullListener(View.OnClickListener clickListener);

    /**
     * 设置滑动文案
     */
    void setSliderText(String text);

    /**
     * Returns the label currently shown on the slider.
     */
    String getSlideText();

    /**
     * 设置点击操作
     *
     * @param isClickable 是否可以点击
     */
    void setClickable(boolean isClickable);

}
