/*
 * Plain stand-in for the Honor phone maker's push channel (a third party's push SDK, not here), as the
 * app's service registry lists it among the push components; the channel never comes up here.
 */
package com.didi.sdk.push;

import com.didi.sdk.component.push.PushComponent;

public class HonorPushComponent implements PushComponent {
}
