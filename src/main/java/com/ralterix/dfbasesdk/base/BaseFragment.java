/*
 * Gives popup fragments a common lifecycle. onCreateView can tint the host container with
 * getBackgroundRes, inflates getLayoutId without attaching it, and can close the fragment on taps
 * on the root view. It then takes focus so the back key reaches its key listener, and hands off to
 * the subclass's initViews. close() removes the fragment through FragmentHelper and then calls
 * onClosed. Otto bus registration in onCreate and unregistration in onDestroy both depend on
 * isBusRegistered, and each lifecycle callback logs the class name.
 */
package com.ralterix.dfbasesdk.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralterix.dfbasesdk.utils.BusHolder;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didi.safety.onesdk.effects.FragmentHelper;
import com.squareup.otto.Bus;

/**
 * @Description 弹出式 Fragment 的基类
 */
public abstract class BaseFragment extends Fragment {

    protected ViewGroup contentParent; // 容器
    protected View contentView;

    public static Bus getBus() {
        return BusHolder.getBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log(getClass().getSimpleName() + ".onCreate() called!");
        if (isBusRegistered()) {
            getBus().register(this);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.log(getClass().getSimpleName() + ".onCreateView() called!");
        if (getBackgroundRes() != 0) {
            // The container is kept only when a background is set, so onDestroyView can clear the
            // tint on that same view.
            contentParent = container;
            contentParent.setBackgroundResource(getBackgroundRes());
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        if (isCancelableOnTouchOutside()) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }
        // 获取焦点,以便接收返回键事件
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Without focus the root view gets no key events, so the back handler below would never
        // run.
        contentView.requestFocus();
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                LogUtils.log("keyCode===" + keyCode + ", action=" + keyEvent.getAction());
                // Only the key release is handled, so one press closes once; the matching
                // ACTION_DOWN falls through and returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return handleBackPress();
                }
                return false;
            }
        });
        // Runs after contentView is inflated and wired, so subclasses can look up their views
        // inside it.
        initViews(inflater);
        return contentView;
    }

    /**
     * Returning true consumes the key, so the back event is not passed on to other handlers.
     */
    protected boolean handleBackPress() {
        close();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.log(getClass().getSimpleName() + ".onActivityCreated() called!");
    }

    protected void close() {
        FragmentHelper.removeFragment(this);
        // Runs after the removal request, so subclasses react once the fragment is already on its
        // way out.
        onClosed();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(getClass().getSimpleName() + ".onResume() called!");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log(getClass().getSimpleName() + ".onPause() called!");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.log(getClass().getSimpleName() + ".onStop() called!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the tint only when this fragment set it, since contentParent is assigned only in
        // that case.
        if (contentParent != null && getBackgroundRes() != 0) {
            contentParent.setBackgroundDrawable(null);
            contentParent = null;
        }
        LogUtils.log(getClass().getSimpleName() + ".onDestroyView() called!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(getClass().getSimpleName() + ".onDestroy() called!");
        if (isBusRegistered()) {
            getBus().unregister(this);
        }
    }

    protected abstract void initViews(LayoutInflater inflater);

    protected abstract int getLayoutId();

    // 如果没有需求改变背景颜色,直接返回0即可
    protected int getBackgroundRes() {
        return 0;
    }

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time to
     * pair every register with one unregister.
     */
    protected boolean isBusRegistered() {
        return false;
    }

    /**
     * When true, onCreateView adds a click listener that closes the fragment when the root view
     * itself is clicked.
     */
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    protected void onClosed() {

    }
}
