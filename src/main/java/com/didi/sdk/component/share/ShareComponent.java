// The share component contract: a way of sharing (image, text), under which the service registry
// lists the share kit's components; no caller asks it for anything.
package com.didi.sdk.component.share;

public interface ShareComponent {
}
