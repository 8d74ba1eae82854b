/*
 * Data kit: the signed-in user's phone, uid and token, provided by the host.
 */
package com.didi.sdk.data;

public interface UserDataProvider {
    String getPhone();

    String getUid();

    String getToken();
}
