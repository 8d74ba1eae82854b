// The business kit's toast provider, as the service registry lists it under ToastServiceProvider;
// the kit's toasts themselves are shown by ToastManager, which its callers use directly.
package com.didi.sdk.business.view.toast;

import com.didi.sdk.business.api.ToastServiceProvider;

public class ToastServiceProviderImpl implements ToastServiceProvider {
}
