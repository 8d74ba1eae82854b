package com.didi.sdk.keyreport.ui.widge.popupdialog;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.keyreport.reportparameter.input.PopupShowParam;

/**
 * A traffic event's popup on the navigation page. The popup's page (its fragment and layouts) is
 * not in the first commit: the popup keeps what it shows, closes by itself after the window close
 * time when one is set, and tells its listener when it shows and closes.
 */
public class PopupDialog {

    /** Hears the popup shown and closed. */
    public interface Listener {
        void onShow(Info info);

        void onDismiss(Info info);
    }

    /** How the popup looks on its page. */
    public static class Style {
    }

    /** What the popup shows: the event, its type and where it shows. */
    public static class Info {
        public final String popupId;
        public final int type;
        public final String eventId;
        public final int pageStatus;
        public final int naviStatus;
        public final boolean voteEnabled;

        Info(PopupShowParam param) {
            this.popupId = param.popupId;
            this.type = param.type;
            this.eventId = param.timestamp;
            this.pageStatus = param.pageStatus;
            this.naviStatus = param.naviStatus;
            this.voteEnabled = param.enableVote;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timedClose = this::dismiss;
    private final PopupShowParam param;
    private final Info info;
    private boolean showing;
    private boolean visible = true;

    public PopupDialog(PopupShowParam param) {
        this.param = param;
        this.info = new Info(param);
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        PopupDialogState.isShowing = true;
        if (param.listener != null) {
            param.listener.onShow(info);
        }
        if (param.useWindowClose && param.windowCloseTime > 0) {
            handler.postDelayed(timedClose, param.windowCloseTime * 1000L);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(timedClose);
        if (!showing) {
            return;
        }
        showing = false;
        PopupDialogState.isShowing = false;
        if (param.listener != null) {
            param.listener.onDismiss(info);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isVisible() {
        return showing && visible;
    }

    public Info getInfo() {
        return info;
    }
}
