/*
 * Builds a panel that slides up from the bottom, on top of the base fragment: it supplies the
 * shared frame layout and a background color, and wires the left and right title views to
 * callbacks that close the panel by default. It sets the center title from the subclass's string
 * resource, then inflates the subclass content into the container and calls onContentInflated. The
 * shown flag turns true while the views are built and false in onClosed.
 */
package com.ralterix.dfbasesdk.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralterix.dfbasesdk.R;
import com.didi.safety.onesdk.effects.FragmentHelper;

/**
 * 从底部弹出的浮层页面的基类
 */
public abstract class BaseFloatingFragment extends com.ralterix.dfbasesdk.base.BaseFragment {
    private boolean shown; // 页面是否已经弹出
    protected ViewGroup contentContainer; // 内容容器
    protected TextView titleLeft;
    protected TextView titleCenter;
    protected TextView titleRight;

    @Override
    protected int getLayoutId() {
        return R.layout.df_base_floating_fragment_base_layout;
    }

    @Override
    protected int getBackgroundRes() {
        return R.color.df_ralterix_floating_fragment_bg_color;
    }

    /**
     * Passes the slide-up enter and slide-down exit animation resources to FragmentHelper together
     * with this fragment; closing goes through the base close().
     */
    public void show(FragmentManager fragmentManager) {
        // 默认入场动画是从下向上slide_in,退出动画是从上向下slide_out
        FragmentHelper.showFragment(fragmentManager, this, R.anim.df_base_view_anim_slide_up, R.anim.df_base_view_anim_slide_down);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        contentContainer = (ViewGroup) contentView.findViewById(R.id.main_content_container);
        titleLeft = contentContainer.findViewById(R.id.title_left_tv);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick();
            }
        });
        titleRight = contentContainer.findViewById(R.id.title_right_tv);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });
        titleCenter = contentContainer.findViewById(R.id.title_center_title);
        titleCenter.setText(getTitle());
        // Set before the content is inflated, so isShown() already returns true inside
        // onContentInflated.
        shown = true;
        // attachToRoot is true, so the content views become children of the container and the
        // returned view is not needed.
        inflater.inflate(getContentLayoutId(), contentContainer, true);
        onContentInflated();
    }

    /**
     * @説明 左侧按钮的回调，点击默认是关闭
     */
    protected void onLeftClick() {
        close();
    }

    /**
     * @説明 右侧按钮的回调，点击默认是关闭
     */
    protected void onRightClick() {
        close();
    }

    protected abstract int getTitle();

    protected abstract int getContentLayoutId();

    protected void onContentInflated() {

    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Reached from the base close() after the removal call, which resets the flag that initViews
     * set.
     */
    @Override
    protected void onClosed() {
        shown = false;
    }


    /**
     * With true, the base class closes the panel when the root layout view itself is clicked.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }
}
