/*
 * A ListView that draws a separate header view over its rows, keeping it pinned at the top or
 * sliding it up as the next section reaches it. The header is measured in onMeasure and placed at
 * the top in onLayout. updateHeader then positions it according to the state the adapter reports
 * for the first visible position, and dispatchDraw paints it after the rows. setPinnedHeaderView
 * and setPinnedAdapter supply the header and the adapter, and the header only appears once a
 * layout pass runs. headerState and currentPosition hold the previous call's values, so the header
 * is rebound only when they change.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PinnedHeaderListView
 */
public class PinnedHeaderListView extends ListView {

    private static final int OPAQUE_ALPHA = 255;
    private boolean pinnedEnabled;
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    private boolean headerVisible;
    private int currentPosition;
    private int headerState;
    private PinnedSectionAdapter pinnedAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used when inflating from XML, turns off overscroll.
     */
    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        this.headerView = view;
        if (headerView != null) {
            // A fading-edge length of zero is set once a header exists, and requestLayout then
            // triggers measurement and layout of the header.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public void setPinnedAdapter(ListAdapter adapter, boolean epinnedEnabled) {
        super.setAdapter(adapter);

        this.pinnedEnabled = epinnedEnabled;

        if (this.pinnedEnabled) {
            // With pinning enabled, the adapter must implement PinnedSectionAdapter.
            this.pinnedAdapter = (PinnedSectionAdapter) adapter;
        }

        // The stored adapter is also cast to AbsListView.OnScrollListener, so it must implement
        // that too. When the flag is false, pinnedAdapter keeps any earlier value, and that value
        // or null becomes the scroll listener.
        setOnScrollListener((AbsListView.OnScrollListener) this.pinnedAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (headerView != null) {
            // measureChild uses this list's specs together with the header's own LayoutParams, so
            // the header needs LayoutParams before it is measured.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (pinnedEnabled) {
            if (headerView != null) {
                // The header is laid out by this list itself at the top edge, using the size from
                // onMeasure, and updateHeader then corrects its position.
                headerView.layout(0, 0, headerWidth, headerHeight);
                updateHeader(getFirstVisiblePosition());
            }
        }
    }

    /**
     * Configure header view
     */
    public void updateHeader(int firstVisiblePosition) {
        // With exactly one item at position 0, the header is bound here because the return below
        // fires in that case (count equals first + 1).
        if (getCount() == 1 && firstVisiblePosition == 0) {
            pinnedAdapter.configureHeader(headerView, firstVisiblePosition, OPAQUE_ALPHA);
        }

        // This return also skips the case where the first visible item is the last one, so the
        // header stays as it was.
        if (!pinnedEnabled || headerView == null || pinnedAdapter == null || getChildCount() == 0 || getCount() == firstVisiblePosition + 1) {  // last position
            return;
        }

        // The previous state and position are saved so the pushed-up branch can skip rebinding
        // when neither has changed.
        int state = headerState;
        int preposition = currentPosition;

        currentPosition = firstVisiblePosition;
        headerState = pinnedAdapter.getHeaderState(currentPosition);

        switch (headerState) {
            case PinnedSectionAdapter.STATE_PINNED: {
                // The header is moved back to the top only if an earlier push-up left it shifted.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }

                pinnedAdapter.configureHeader(headerView, currentPosition, OPAQUE_ALPHA);
                headerView.invalidate();

                if (!headerVisible) {
                    headerView.invalidate();
                }
                headerVisible = true;

                break;
            }
            case PinnedSectionAdapter.STATE_PUSHED_UP: {
                // The header is rebound only when the state or the first position changed, which
                // avoids rebinding on every scroll frame while it slides.
                if (headerState != state) {
                    pinnedAdapter.configureHeader(headerView, currentPosition, OPAQUE_ALPHA);
                } else if (preposition != currentPosition) {
                    pinnedAdapter.configureHeader(headerView, currentPosition, OPAQUE_ALPHA);
                    headerView.invalidate();
                }

                int bottom = getChildAt(0).getBottom();
                int height = headerView.getHeight();
                // For example, if the first row's bottom is 30 and the header is 50 tall, top is
                // -20 and the header spans -20 to 30, ending where the row ends; if the bottom is
                // 80, top stays 0.
                int top = bottom < height ? bottom - height : 0;

                if (headerView.getTop() != top) {
                    headerView.layout(0, top, headerWidth, headerHeight + top);
                }

                headerVisible = true;

                break;
            }
            case PinnedSectionAdapter.STATE_HIDDEN: {
                // Hiding only stops dispatchDraw from painting the header; its layout is left
                // unchanged.
                headerVisible = false;
                break;
            }
        }
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);

        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();

        if (pinnedEnabled) {
            // The header is rebound to the selected position unless the whole list fits on screen,
            // meaning the first visible position is 0 and the last is count - 1.
            if (first != 0 || last != getCount() - 1) {
                pinnedAdapter.configureHeader(headerView, position, OPAQUE_ALPHA);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (headerVisible && pinnedEnabled) {
            // The header is drawn after the rows so it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * getHeaderState returns one of the three STATE constants for a position, and configureHeader
     * binds the header's content for that position; OPAQUE_ALPHA is always passed as the alpha
     * here.
     */
    public interface PinnedSectionAdapter {
        int STATE_HIDDEN = 0;
        int STATE_PINNED = 1;
        int STATE_PUSHED_UP = 2;

        int getHeaderState(int position);

        void configureHeader(View header, int position, int alpha);

        /**
         * This mirrors the two OnScrollListener methods, but setPinnedAdapter casts to
         * AbsListView.OnScrollListener, not to this interface.
         */
        interface PinnedScrollListener {
            void onScrollStateChanged(AbsListView view, int scrollState);

            void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
        }
    }

}
