package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The map router's panel over the bottom of its map: a header (its handle), the content the page
 * adds under it, and the bottom view below. A tap on the header folds the content away and gives
 * the map the room (expanded), a second tap brings it back (collapsed); the state listener hears
 * each change.
 */
public final class MapRouterPanel {

    private MapRouterPanel() {
    }

    /** The panel as the page fills it. */
    public interface PanelController {
        void addHeaderView(View view);

        void addContentView(View view);

        /** Puts the view at the panel's bottom; returns the wrapper that holds it. */
        View setBottomView(View view);
    }

    /** Hears the map given the room (expanded) or handed back (collapsed). */
    public interface StateListener {
        void onExpanded();

        void onCollapsed();
    }

    /** The panel's view. */
    public static class PanelView extends LinearLayout implements PanelController {
        private final LinearLayout header;
        private final LinearLayout content;
        private final FrameLayout bottom;
        private StateListener stateListener;
        private boolean expanded;

        public PanelView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            header = newSection(context);
            content = newSection(context);
            bottom = new FrameLayout(context);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.setOnClickListener(v -> setExpanded(!expanded));
        }

        private static LinearLayout newSection(Context context) {
            LinearLayout section = new LinearLayout(context);
            section.setOrientation(VERTICAL);
            return section;
        }

        @Override
        public void addHeaderView(View view) {
            header.addView(view);
        }

        @Override
        public void addContentView(View view) {
            content.addView(view);
        }

        @Override
        public View setBottomView(View view) {
            bottom.removeAllViews();
            bottom.addView(view);
            return bottom;
        }

        public void setStateListener(StateListener listener) {
            stateListener = listener;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            if (this.expanded == expanded) {
                return;
            }
            this.expanded = expanded;
            content.setVisibility(expanded ? GONE : VISIBLE);
            if (stateListener != null) {
                if (expanded) {
                    stateListener.onExpanded();
                } else {
                    stateListener.onCollapsed();
                }
            }
        }
    }
}
