package com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The message box list's pull-to-refresh frame, holding the list. Pulled down while the handler
 * lets it, the list and the header above it follow the finger at half its speed; let go past the
 * header's height, the header stays shown and the handler's refresh begins, until
 * {@link #finishRefresh()}; let go short of it, everything goes back.
 */
public class RefreshLayout extends FrameLayout {
    private static final float RESISTANCE = 0.5f;

    private final int touchSlop;
    private View headerView;
    private DefaultRefreshHeader header;
    private RefreshHandler handler;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moveTo(offset);
    }

    /** The header that shows the pull's states. */
    public void addHeader(DefaultRefreshHeader refreshHeader) {
        header = refreshHeader;
    }

    public void setPtrHandler(RefreshHandler refreshHandler) {
        handler = refreshHandler;
    }

    public void finishRefresh() {
        refreshing = false;
        moveTo(0);
        if (header != null) {
            header.onReset();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !dragging && event.getY() - downY > touchSlop && handler != null
                        && handler.checkCanDoRefresh(this, getContent(), headerView)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0, (event.getY() - downY) * RESISTANCE));
                if (header != null) {
                    header.onPull(offset >= headerHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!refreshing && offset > 0 && offset >= headerHeight() && handler != null) {
                    refreshing = true;
                    moveTo(headerHeight());
                    if (header != null) {
                        header.onRefreshBegin();
                    }
                    handler.onRefreshBegin(this);
                } else if (!refreshing) {
                    moveTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getHeight();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(float y) {
        offset = y;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.setTranslationY(y - headerHeight());
        }
    }
}
