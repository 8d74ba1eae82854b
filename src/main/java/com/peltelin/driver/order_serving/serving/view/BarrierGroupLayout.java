/*
 * Shows at most one child of a frame at a time, chosen by priority among the children that were
 * asked to be visible. Requests are kept as child indices in a priority queue; the lowest
 * requested index is shown and every other child is gone. viewStates records, per child, whether
 * it is still wanted. Hiding the head removes it from the queue and moves on to the next wanted
 * index, discarding requests that were withdrawn meanwhile. Bad indices return false, and caught
 * exceptions are printed, not rethrown.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class BarrierGroupLayout extends FrameLayout {
    /**
     * Parallel to the children by index: true while a child is wanted visible, whether or not it
     * is the one on screen.
     */
    private List<Boolean> viewStates = new ArrayList<>();
    /**
     * Natural Integer order puts the smallest child index at the head, and that head is the child
     * on screen.
     */
    private PriorityBlockingQueue<Integer> visibleQueue = new PriorityBlockingQueue<>();

    public BarrierGroupLayout(Context context) {
        super(context);
    }

    public BarrierGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrierGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setVisibility(GONE);
        if (index >= 0) {
            viewStates.add(index, false);
        } else {
            viewStates.add(false);
        }
    }

    /**
     * 设置指定child显示
     */
    public boolean setViewVisible(int childIndex) {
        if (getChildCount() == 0 || childIndex >= getChildCount() || childIndex < 0) {
            return false;
        }

        try {
            Logger.getInstance().noticeLayout("BarrierGroupLayout setViewVisible() --> setViewVisible childIndex = " + childIndex);
            // Example: asking for 2 shows child 2; asking for 0 then makes 0 the head and shows it
            // in place of 2; asking for 3 only queues it behind 0. An index already queued is just
            // marked wanted again.
            if (!visibleQueue.contains(childIndex)) {
                visibleQueue.offer(childIndex);
                if (visibleQueue.peek().equals(childIndex)) {
                    setViewShowAndOthersVanish(childIndex);
                }
            }
            viewStates.set(childIndex, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean setViewGone(int childIndex) {
        if (getChildCount() == 0 || childIndex >= getChildCount() || childIndex < 0 || visibleQueue.isEmpty() || visibleQueue.peek() == null) {
            return false;
        }

        try {
            // A wanted child that is not at the head is only marked unwanted here; it stays queued
            // until hideCurrent reaches it and drops it.
            if (visibleQueue.contains(childIndex) && visibleQueue.peek().equals(childIndex)) {
                hideCurrent();
            }
            viewStates.set(childIndex, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 取消child显示
     */
    public boolean hideCurrent() {
        if (getChildCount() == 0 || visibleQueue.isEmpty() || visibleQueue.peek() == null) {
            return false;
        }

        try {
            int viewIndex = visibleQueue.poll();
            viewStates.set(viewIndex, false);
            getChildAt(viewIndex).setVisibility(GONE);
            // The next head is shown only if it is still wanted. Otherwise the recursion removes
            // it too, and repeats until it finds a wanted index or the queue is empty, which
            // leaves every child gone.
            if (!visibleQueue.isEmpty() && visibleQueue.peek() != null) {
                int nextViewIndex = visibleQueue.peek();
                if (viewStates.get(nextViewIndex)) {
                    setViewShowAndOthersVanish(nextViewIndex);
                } else {
                    hideCurrent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Enforces the one-at-a-time rule by making the given child VISIBLE and every other child
     * GONE.
     */
    private void setViewShowAndOthersVanish(int childIndex) {
        try {
            for (int i = 0; i < getChildCount(); i++) {
                if (i == childIndex) {
                    getChildAt(i).setVisibility(VISIBLE);
                } else {
                    getChildAt(i).setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isViewVisible(int childIndex) {
        if (getChildCount() == 0 || childIndex >= getChildCount() || childIndex < 0) {
            return false;
        }

        try {
            // Reports the wanted flag, so a child queued behind a lower index reads true while it
            // is still gone.
            return viewStates.get(childIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void clearViews() {
        if (getChildCount() == 0) {
            return;
        }

        try {
            // Drops every request at once, without the hand-off to the next head that hideCurrent
            // performs.
            visibleQueue.clear();
            for (int i = 0; i < getChildCount(); i++) {
                viewStates.set(i, false);
                getChildAt(i).setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
