// The business kit's face verification service contract: the service type that the app's provider
// registry names; its verify calls (trip end) wait for their parameter types.
package com.didi.sdk.business.api;

public interface FaceServiceProvider {
}
