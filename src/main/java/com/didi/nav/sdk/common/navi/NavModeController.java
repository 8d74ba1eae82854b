package com.didi.nav.sdk.common.navi;

import android.content.Context;
import android.view.KeyEvent;

/**
 * The navigation's mode control: what the page shows (light bar, compass, speed bar and info, the
 * map's width, route focus) and the big voice mode, which the voice key opens and closes and the
 * back key closes.
 */
public class NavModeController implements NavMode.KeyHandler {
    /** What the page shows in the navigation's modes. */
    public static class Config {
        public boolean lightEnable;
        public boolean lightVisible;
        public boolean compassEnable;
        public boolean speedBarEnabled;
        public boolean speedInfoEnabled;
        public int mapWidth;
        public boolean routeFocus;
    }

    /** Told when the big voice mode opens or closes. */
    public interface Listener {
        void onBigModeChanged(boolean visible);
    }

    private final Config config;
    private Listener listener;
    private boolean bigModeVisible;

    public NavModeController(Context context, Config config, Listener listener) {
        this.config = config != null ? config : new Config();
        this.listener = listener;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOICE_ASSIST) {
            setBigModeVisible(!bigModeVisible);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && bigModeVisible) {
            setBigModeVisible(false);
            return true;
        }
        return false;
    }

    public boolean isBigModeVisible() {
        return bigModeVisible;
    }

    private void setBigModeVisible(boolean visible) {
        bigModeVisible = visible;
        if (listener != null) {
            listener.onBigModeChanged(visible);
        }
    }

    public void release() {
        bigModeVisible = false;
        listener = null;
    }
}
