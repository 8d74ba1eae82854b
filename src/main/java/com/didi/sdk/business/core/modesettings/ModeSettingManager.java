package com.didi.sdk.business.core.modesettings;

/** The mode settings page's state. */
public final class ModeSettingManager {
    private ModeSettingManager() {
    }

    public static final class PageState {
        private PageState() {
        }

        public static final class Checker {
            private Checker() {
            }

            /**
             * Whether the page shows itself from the server's answer: no settings are held, so it
             * fetches them once started rather than taking the ones held.
             */
            public static boolean isShowing() {
                return ModeSettingRepository.getInstance().getListenModeResponse() == null;
            }
        }
    }
}
