// The business kit's router service contract, under which the service registry lists the app's provider (RouterDelegate); no caller asks it for anything.
package com.didi.sdk.business.api;

public interface RouterServiceProvider {
}
