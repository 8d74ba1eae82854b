package com.kf.universal.base.common;

import com.kf.universal.base.track.params.GlobalParams;
import com.kf.universal.open.param.UniversalPayParams;

/** The pay kit's session: the current order's user side (its pay params) and whether this is the kit's test build. */
public final class Session {
    public static final UserInfoHolder userInfoHolder = new UserInfoHolder();

    private Session() {
    }

    public static boolean isTestMode() {
        return com.kf.universal.pay.onecar.BuildConfig.DEBUG;
    }

    /** The current order's params as the pay views read the user's side of it (a third party's payment ...). */
    public static final class UserInfoHolder {
        public UniversalPayParams getUserInfo() {
            return GlobalParams.getPayParams();
        }
    }
}
