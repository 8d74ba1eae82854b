// The push component contract: an outside push channel (a phone maker's), under which the service
// registry lists the channels; no caller asks it for anything.
package com.didi.sdk.component.push;

public interface PushComponent {
}
