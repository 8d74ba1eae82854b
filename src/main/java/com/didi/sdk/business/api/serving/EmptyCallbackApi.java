// The business kit's callback for the time the driver serves no order; the app adds nothing to it.
package com.didi.sdk.business.api.serving;

public interface EmptyCallbackApi {
}
