package com.kf.universal.base.util;

/** The host's state the pay views follow: its simple (elder) mode and the paying user. */
public final class AppState {
    private static boolean sSimpleMode;
    public static final UserHolder userHolder = new UserHolder();

    private AppState() {
    }

    public static boolean isSimpleMode() {
        return sSimpleMode;
    }

    public static void setSimpleMode(boolean simpleMode) {
        sSimpleMode = simpleMode;
    }

    public static final class UserHolder {
        private User mUser;

        public User getUser() {
            return mUser;
        }

        public void setUser(User user) {
            mUser = user;
        }
    }

    /** The paying user; a third party's user pays through the third party's bill lines. */
    public static final class User {
        public boolean isThird;
    }
}
