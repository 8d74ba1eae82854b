/*
 * Keeps a per-user on/off switch for the assistant floating window and decides when that window
 * may appear. Showing the window through showWindow or showForced turns the switch on, and
 * disable() turns it off. Either way the in-memory flag changes at once and a delayed task writes
 * it under the current uid. While the switch is on, a foreground-state listener shows the window
 * when the app goes to background and hides it when the app returns. Login, online, service-state
 * and permission events reload the flag, hide the window, bring the app to front or restore the
 * window.
 */
package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.business.api.PermissionTracker;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceStore;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowApiImpl;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowEvents;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.assistantwindow.api.listener.WindowEventListener;
import com.didi.sdk.foundation.tools.AppUtil;
import com.didi.sdk.tools.utils.AppUtils;
import com.didi.sdk.tools.utils.Schedulers;

class AssistantWindowSwitcher extends OnlineStateBusinessServiceProvider.Base
        implements BusinessApi.LoginStateChangedListener, BusinessApi.Foreground.Listener,
        PermissionServiceProvider.Listener {
    /**
     * The current uid is appended to this prefix, so each user keeps a separate flag in the same
     * store.
     */
    private static final String SWITCHER_STATE_KEY = "hh_assistant_window_switcher_state";

    private static final String PREFS_NAME = "hh_assistant_window_bg";
    private static final boolean DEFAULT_ENABLED = true;

    private final Context context = ContextProvider.getInstance().getContext();
    private final PreferenceStore.Store preferences =
            PreferenceFactory.getInstance().getPreferences(PREFS_NAME);
    /**
     * Read at construction for the uid current at that moment and reloaded on each login; saves use
     * the uid current when the save runs.
     */
    private boolean switcherEnabled =
            preferences.getBoolean(SWITCHER_STATE_KEY + AppInfo.getInstance().getUid(),
                    DEFAULT_ENABLED);

    private final AssistantWindowManager windowAdapter = AssistantWindowManager.getInstance();
    private final AssistantWindowController controller =
            new AssistantWindowController(windowAdapter);
    private AppStateServiceProvider.ForegroundStateListener foregroundStateListener;
    private Runnable saveStateTask;

    /**
     * Holder idiom: the JVM initializes INSTANCE on the first getInstance call, only once, with
     * class-initialization locking.
     */
    private static class Holder {
        private static final AssistantWindowSwitcher INSTANCE =
                new AssistantWindowSwitcher();
    }

    public static AssistantWindowSwitcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Field initializers run before this body, so switcherEnabled is already loaded and decides
     * whether the foreground listener is attached from the start.
     */
    private AssistantWindowSwitcher() {
        updateForegroundListener(switcherEnabled);
        AppInfo.getInstance().addLoginStateListener(this);
        OnlineStateManager.getInstance()
                .addListener((OnlineStateBusinessServiceProvider.OnlineStateListener) this);
        PermissionTracker.getInstance().register(2, this);
    }

    boolean isAdapterReady() {
        return windowAdapter != null;
    }

    public boolean isWindowShowing() {
        return isAdapterReady() && windowAdapter.isShown();
    }

    boolean isEnabled() {
        return switcherEnabled;
    }

    void setWindowEventListener(WindowEventListener listener) {
        controller.setWindowListener(listener);
    }

    /**
     * All three must hold: an adapter exists, the user's switch is on, and the adapter accepts the
     * current context.
     */
    public boolean canShowWindow() {
        return isAdapterReady() && switcherEnabled && canShowForContext();
    }

    public boolean canShowForContext() {
        return windowAdapter.canShowForContext();
    }

    public void setShowListener(AssistantWindow.ShowListener listener) {
       // Shows straight away through the adapter, without changing the stored switch or the
       // foreground listener.
       windowAdapter.show(listener);
    }

    /**
     * Unlike showWindow, nothing is called back when the adapter is missing; the extra true
     * arguments are passed through to the adapter's show.
     */
    public void showForced(AssistantWindow.ShowListener listener) {
        if (isAdapterReady()) {
            windowAdapter.show(true, new AssistantWindow.ShowListener() {
                @Override
                public void onShown(Activity activity) {
                    // A successful show turns the switch on and attaches the foreground listener
                    // before the caller hears of it.
                    persistSwitcherState(true);
                    updateForegroundListener(true);
                    if (listener != null) {
                        listener.onShown(activity);
                    }
                }

                @Override
                public void onHidden(Activity activity) {
                    if (listener != null) {
                        listener.onHidden(activity);
                    }
                }
            }, Boolean.valueOf(true));
        }
    }

    public void showWindow(final AssistantWindow.ShowListener listener) {
        if (isAdapterReady()) {
            windowAdapter.show(new AssistantWindow.ShowListener() {
                @Override
                public void onShown(Activity activity) {
                    persistSwitcherState(true);
                    updateForegroundListener(true);
                    if (listener != null) {
                        listener.onShown(activity);
                    }
                }

                @Override
                public void onHidden(Activity activity) {
                    if (listener != null) {
                        listener.onHidden(activity);
                    }
                }
            });
        } else if (listener != null) {
            listener.onShown(null);
        }
    }

    @Override
    public void onOnlineChanged(boolean online) {
        if (online) {
            bringToFront();
        }
    }

    @Override
    public void onServiceStateChanged(boolean inService) {
        if (inService) {
            bringToFront();
        }
    }

    /**
     * Stops automatic showing on background but does not hide a window that is already visible.
     */
    public void disable() {
        if (isAdapterReady()) {
            persistSwitcherState(false);
            updateForegroundListener(false);
        }
    }

    public void bringToFront() {
        // The app is brought forward only when the window could be shown and the context is not
        // suppressed.
        if (isAdapterReady() && canShowWindow()
                && !AppUtils.Checker.isSuppressed(context)) {
            AppUtil.bringActivityToFront(context);
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLoggedIn) {
        // Logout hides the window but leaves the switch and the foreground listener as they are.
        if (!isLoggedIn) {
            if (windowAdapter != null) {
               windowAdapter.hide();
            }
        } else {
            // Login loads the new user's flag, e.g. user A saved false but user B has no entry, so
            // B gets DEFAULT_ENABLED true and the listener is attached.
            switcherEnabled = preferences.getBoolean(
                    SWITCHER_STATE_KEY + AppInfo.getInstance().getUid(), DEFAULT_ENABLED);
            updateForegroundListener(switcherEnabled);
        }
    }

    public void registerLoginListener() {
        AppInfo.getInstance().getLoginManager().addListener(this);
    }

    public void addListener(AssistantWindowEvents.Listener listener) {
        controller.addListener(listener);
    }

    @Override
    public void onPermissionGranted(PermissionServiceProvider.Event event) {
        // Granting the permission tracked under id 2 asks the window API to restore the window.
        AssistantWindowApiImpl.getInstance().restoreAfterPermission();
    }

    @Override
    public void onPermissionRevoked(PermissionServiceProvider.Event event) {
    }

    /**
     * Maps true to 1 and false to 2 for the inner listener. The field stays non-null after
     * disable(), so this path still calls it once created; refresh runs whatever the suppression
     * check says.
     */
    @Override
    public void onForegroundChanged(boolean foreground) {
        // State codes: 1 = foreground, 2 = background
        if (foregroundStateListener != null
                && !AppUtils.Checker.isSuppressed(context)) {
            foregroundStateListener.onForegroundStateChanged(foreground ? 1 : 2);
        }
        refreshIfLoggedIn();
    }

    public void refreshIfLoggedIn() {
        if (isAdapterReady() && AppInfo.getInstance().getLoginManager().isLoggedIn()) {
            windowAdapter.refresh();
        }
    }

    /**
     * The flag changes at once, and the write is posted with a 1000 ms delay. One task object is
     * reused, and it reads the flag when it runs, so it saves the latest value.
     */
    private void persistSwitcherState(boolean enabled) {
        switcherEnabled = enabled;
        if (saveStateTask == null) {
            saveStateTask = new SaveStateTask();
        }
        Schedulers.postDelayed(saveStateTask, Long.valueOf(SaveStateTask.SAVE_DELAY_MS));
    }

    /**
     * Does nothing without an adapter. One listener instance is created lazily and reused for each
     * add, and removal happens only if it was ever created.
     */
    private void updateForegroundListener(boolean enabled) {
        if (isAdapterReady()) {
            if (enabled) {
                if (foregroundStateListener == null) {
                    foregroundStateListener = new ForegroundListener();
                }
                AppStateManager.getInstance().addForegroundStateChangeListener(foregroundStateListener);
            } else if (foregroundStateListener != null) {
                AppStateManager.getInstance().removeForegroundStateChangeListener(foregroundStateListener);
            }
        }
    }

    /**
     * Reacts to the app state codes: background may show the window, foreground hides it.
     */
    private class ForegroundListener implements AppStateServiceProvider.ForegroundStateListener {
        @Override
        public void onForegroundStateChanged(int newState) {
            // 2 = background, 1 = foreground
            if (newState == 2) {
                onBackground();
            } else if (newState == 1) {
                onForeground();
            }
        }

        private void onBackground() {
            // Controller state is reset on each move to background, before deciding whether to
            // show.
            controller.reset();
            AppInfo appInfo = AppInfo.getInstance();
            // Shows only for a logged-in user when isBrandHh is true and canShowWindow passes.
            if (appInfo.getLoginManager().isLoggedIn() && appInfo.isBrandHh()
                    && canShowWindow()) {
                windowAdapter.show();
            }
        }

        private void onForeground() {
            // Returning to foreground always hides the window when an adapter exists.
            if (windowAdapter != null) {
                windowAdapter.hide();
            }
        }
    }

    /**
     * Saves whatever switcherEnabled holds at run time, under the uid current at that moment.
     */
    private class SaveStateTask implements Runnable {
        private static final long SAVE_DELAY_MS = 1000L;

        @Override
        public void run() {
            preferences.putBoolean(SWITCHER_STATE_KEY + AppInfo.getInstance().getUid(),
                    switcherEnabled);
        }
    }
}
