/*
 * Part of the sign-in kit: the settings the app hands the sign-in
 * flow (the account's token, the agreements the sign-in pages link to).
 */
package com.didi.unifylogin.api;

import java.util.List;

public interface ILoginConfigApi {

    void setToken(String token);

    void updateLaws(List<Law> laws);

    /** An agreement the sign-in pages link to. */
    final class Law {
    }
}
