/*
 * RecyclerView that tells its nearest DestinationScrollFrameLayout ancestor when its nested
 * scrolling starts and stops. The typed nested-scroll overloads are routed to the untyped methods,
 * so every scroll type passes through the same start and stop hooks. The ancestor gets true after
 * a start that a nested-scrolling parent accepted, and false on every stop.
 */
package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.address.address.confirm.destination.card.DestinationScrollFrameLayout;

public class SearchGuideRecyclerView extends RecyclerView {

    public SearchGuideRecyclerView(Context context) {
        super(context);
    }

    public SearchGuideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGuideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 通知最近的 DestinationScrollFrameLayout 祖先嵌套滚动开始或结束
    private void notifyScrollState(boolean start) {
        // Walks up the view hierarchy and stops at the first match, so outer
        // DestinationScrollFrameLayouts are not told; with no such ancestor nothing happens.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof DestinationScrollFrameLayout) {
                ((DestinationScrollFrameLayout) parent).setChildScrolling(start);
                break;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        boolean result = super.startNestedScroll(axes);
        // A refused start leaves the ancestor's state unchanged.
        if (result) {
            notifyScrollState(true);
        }
        return result;
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        // Sends false even when the matching start was refused.
        notifyScrollState(false);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        // The type is dropped, so non-touch nested scrolls also start through the overridden
        // method and notify the ancestor.
        return startNestedScroll(axes);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return super.hasNestedScrollingParent();
    }

    @Override
    public void stopNestedScroll(int type) {
        stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }
}
