// The push component's message handler contract, under which the service registry lists the
// message center's handler; no caller asks it for anything.
package com.didi.sdk.component.push;

public interface PushMessageHandler {
}
