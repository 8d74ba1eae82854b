/*
 * The message center kit: where a handled message is sent on.
 */
package com.didi.sdk.messagecenter.route;

public class PushRoute {
}
