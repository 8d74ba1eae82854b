/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): who the user
 * is, as the host tells the service; the stand-in asks no server, so it reads nothing of it.
 */
package com.didichuxing.apollo.sdk;

public interface IUserInfoProvider {
}
