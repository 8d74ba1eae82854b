// The business kit's session: the base link of the signed-in driver's pages in the app's own
// scheme, to which a page's parameters are added.
package com.didi.sdk.business.api;

public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /** "<the app's scheme>://" (a choice: no file gives the kit's base link). */
    public String getSchemeBase() {
        return ActionRouter.getInstance().getScheme() + "://";
    }
}
