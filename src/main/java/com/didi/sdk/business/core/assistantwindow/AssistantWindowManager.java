package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.api.listener.WindowEventListener;
import com.didi.sdk.business.core.assistantwindow.databinding.AssistantWindowLayoutFloatWindowBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The assistant window: a small view floating over the apps (the system's overlay window, which
 * takes the permission to draw over other apps), expanded with its title and message or minimized
 * to its icon. Its switch, and when it comes up by itself, are the switcher's; its state the
 * controller's, which tells it here.
 */
public final class AssistantWindowManager implements AssistantWindowController.Listener {

    private static final AssistantWindowManager INSTANCE = new AssistantWindowManager();

    private final List<AssistantWindowService.ActivityListener> stateListeners = new CopyOnWriteArrayList<>();
    private AssistantWindowService.ActivityListener stateListener;
    private AssistantWindow.ShowListener showListener;
    private AssistantWindowLayoutFloatWindowBinding binding;
    private boolean expanded = true;
    private int mainState;
    private int subState = -1;

    private AssistantWindowManager() {
    }

    public static AssistantWindowManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return ContextProvider.getInstance().getContext();
    }

    private static AssistantWindowSwitcher switcher() {
        return AssistantWindowSwitcher.getInstance();
    }

    /**
     * The driver's start: makes the switcher, which then hears the sign-in, online, permission and
     * foreground changes that bring the window up and take it down.
     */
    public void registerLoginListener() {
        switcher().registerLoginListener();
    }

    /** The window's switch is on. */
    public boolean isEnabled() {
        return switcher().isEnabled();
    }

    public boolean canShowWindow() {
        return switcher().canShowWindow();
    }

    public void bringToFront() {
        switcher().bringToFront();
    }

    public void setWindowEventListener(WindowEventListener listener) {
        switcher().setWindowEventListener(listener);
    }

    /** The app may draw over other apps. */
    public boolean canShowForContext() {
        return Settings.canDrawOverlays(context());
    }

    public boolean isShown() {
        return binding != null;
    }

    public boolean isAttached() {
        return binding != null && binding.getRoot().isAttachedToWindow();
    }

    public void registerStateListener(AssistantWindowService.ActivityListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void unregisterStateListener(AssistantWindowService.ActivityListener listener) {
        stateListeners.remove(listener);
    }

    /** The one listener set on the window, beside those registered. */
    public void setStateListener(AssistantWindowService.ActivityListener listener) {
        stateListener = listener;
    }

    public void show() {
        show(null);
    }

    public void show(AssistantWindow.ShowListener listener) {
        show(false, listener, null);
    }

    /**
     * Puts the window up while the app may draw over others; unless forced, only while its switch
     * is on. {@code expand}, when given, expands or minimizes it.
     */
    public void show(boolean force, AssistantWindow.ShowListener listener, Boolean expand) {
        if ((!force && !isEnabled()) || !canShowForContext()) {
            return;
        }
        if (expand != null) {
            expanded = expand;
        }
        if (binding == null) {
            Context context = context();
            binding = AssistantWindowLayoutFloatWindowBinding.inflate(LayoutInflater.from(context));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            windowManager(context).addView(binding.getRoot(), params);
        }
        refresh();
        showListener = listener;
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (listener != null) {
            listener.onShown(activity);
        }
        for (AssistantWindowService.ActivityListener l : listeners()) {
            l.onShow(activity);
        }
    }

    public void hide() {
        if (binding == null) {
            return;
        }
        windowManager(context()).removeView(binding.getRoot());
        binding = null;
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        AssistantWindow.ShowListener listener = showListener;
        showListener = null;
        if (listener != null) {
            listener.onHidden(activity);
        }
        for (AssistantWindowService.ActivityListener l : listeners()) {
            l.onHide(activity);
        }
    }

    public void expand() {
        expanded = true;
        refresh();
    }

    public void minimize() {
        expanded = false;
        refresh();
    }

    /** Shows the window as it stands: the title and message only while expanded. */
    public void refresh() {
        if (binding == null) {
            return;
        }
        int content = expanded ? View.VISIBLE : View.GONE;
        binding.titleView.setVisibility(content);
        binding.messageView.setVisibility(content);
    }

    /** A change of the window's state is reported as the dock's switch, on the page on top. */
    @Override
    public void onStateChanged(int mainState, int subState) {
        if (mainState != this.mainState || subState != this.subState) {
            this.mainState = mainState;
            this.subState = subState;
            Activity top = ActivityTracker.getInstance().getCurrentActivity();
            AssistantWindowOmegaUtil.trackDockSwitch(top == null ? "" : top.getClass().getSimpleName(),
                    String.valueOf(mainState), String.valueOf(subState));
        }
        refresh();
    }

    private List<AssistantWindowService.ActivityListener> listeners() {
        List<AssistantWindowService.ActivityListener> all = new java.util.ArrayList<>(stateListeners);
        if (stateListener != null && !all.contains(stateListener)) {
            all.add(stateListener);
        }
        return all;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
