package com.didi.nav.sdk.common.dialog;

/** The navigation page's windows that the dialog window manager asks before another popup shows. */
public interface DialogContract {

    interface Window {

        /** The dialog view: the dynamic route and road yaw windows among its dialogs. */
        interface DialogView {
            boolean isShowing();

            boolean isDynamicViewShowing();

            boolean isRoadYawShowing();

            void dismiss();
        }

        /** The one-key report window with its event vote views. */
        interface OneKeyReportWindow {
            boolean isShowing();

            boolean isManualEventVoteBottomViewShowing();

            boolean isEventVoteDetailDialogShowing();

            void hide();

            void dismiss();
        }
    }
}
