package com.didi.support.notification;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int support_notification_business = 2131823479;
        public static final int support_notification_foreground_service = 2131823480;
        public static final int support_notification_new_message = 2131823481;
        public static final int support_notification_other = 2131823482;
        public static final int support_notification_upgrade_download = 2131823483;

        private string() {
        }
    }
}
