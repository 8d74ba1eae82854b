// The business view kit's base page: keeps the stack of live pages (top and first), and lays a
// title bar over the content when the page's config asks for one (title, back button, status bar).
// The pages set the config in onCreate before setContentView, under the names they give it
// (mConfig, rawConfig, activityConfig, pageConfig).
package com.didi.sdk.business.view;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BaseRawActivity extends FragmentActivity {
    private static final List<BaseRawActivity> PAGES = new ArrayList<>();

    protected Config mConfig;
    protected Config rawConfig;
    protected Config activityConfig;
    protected Config pageConfig;
    /** Hides the title bar whatever the config says. */
    protected boolean mTitleBarHidden;
    /** Whether the title bar's back button goes to onBackPressed. */
    protected boolean shouldHandleBack = true;
    /** Whether the config's status bar style is applied to the window. */
    protected boolean useDefaultStyle = true;
    /** Whether the title bar's right button may show. */
    protected boolean btnView = true;
    protected TitleBar titleBar;

    /** The page on top, or null when no page lives. */
    public static synchronized BaseRawActivity getTopActivity() {
        return PAGES.isEmpty() ? null : PAGES.get(PAGES.size() - 1);
    }

    /** The page opened first of those still living, or null. */
    public static synchronized Activity getFirstActivity() {
        return PAGES.isEmpty() ? null : PAGES.get(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (BaseRawActivity.class) {
            PAGES.add(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (BaseRawActivity.class) {
            PAGES.remove(this);
            PAGES.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (BaseRawActivity.class) {
            PAGES.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (!showsTitleBar()) {
            applyStyle();
            super.setContentView(layoutResID);
            return;
        }
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        applyStyle();
        if (!showsTitleBar()) {
            super.setContentView(view);
            return;
        }
        Config config = getConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        titleBar.setBackVisible(config.back);
        if (shouldHandleBack) {
            titleBar.setOnBackClickListener(v -> onBackPressed());
        } else {
            titleBar.setOnBackClickListener(v -> { });
        }
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    private boolean showsTitleBar() {
        Config config = getConfig();
        return config.enabled && config.title && !mTitleBarHidden;
    }

    private void applyStyle() {
        Config config = getConfig();
        if (config.enabled && useDefaultStyle && !config.statusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The config the page set, under whichever name; a plain page (no title bar) when none. */
    protected Config getConfig() {
        Config[] configs = {mConfig, rawConfig, activityConfig, pageConfig};
        for (Config config : configs) {
            if (config != null) {
                return config;
            }
        }
        return new Config.Builder().build();
    }

    /** A page that covers the whole screen, status bar included. */
    public boolean isFullScreenPage() {
        return !getConfig().statusBar;
    }

    /** A page drawn over the one below it (a translucent window). */
    public boolean isOverlayPage() {
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /** Whether the page belongs to an order being served. */
    public boolean isServing() {
        return false;
    }

    /** Whether the page stays when the app closes its pages. */
    public boolean shouldKeepAlive() {
        return false;
    }

    public static class Config {
        final boolean title;
        final boolean back;
        final boolean statusBar;
        final boolean enabled;

        Config(Builder b) {
            title = b.title;
            back = b.back;
            statusBar = b.statusBar;
            enabled = b.enabled;
        }

        public static class Builder {
            boolean title;
            boolean back = true;
                boolean statusBar = true;
            boolean enabled = true;

            public Builder showTitle(boolean show) {
                title = show;
                return this;
            }

            public Builder setTitleVisible(boolean show) {
                return showTitle(show);
            }

            public Builder setShowTitleBar(boolean show) {
                return showTitle(show);
            }

            public Builder showBack(boolean show) {
                back = show;
                return this;
            }

            public Builder setBackVisible(boolean show) {
                return showBack(show);
            }

            public Builder setAllowBack(boolean allow) {
                return showBack(allow);
            }

            /** This title bar has no close button. */
            public Builder showClose(boolean show) {
                return this;
            }

            public Builder setShowStatusBar(boolean show) {
                statusBar = show;
                return this;
            }

            public Builder setImmersive(boolean immersive) {
                return setShowStatusBar(!immersive);
            }

            public Builder setEnabled(boolean enable) {
                enabled = enable;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }

    /** The config under the name some pages give it. */
    public static final class ActivityConfig {
        private ActivityConfig() {
        }

        public static class Builder extends Config.Builder {
        }
    }

    /** The config under the name some pages give it. */
    public static final class PageConfig {
        private PageConfig() {
        }

        public static class Builder extends Config.Builder {
        }
    }
}
