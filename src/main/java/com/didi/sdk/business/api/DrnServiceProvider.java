// The business kit's DRN service contract: the service type under which the app's registry and the
// provider index list the DRN provider.
package com.didi.sdk.business.api;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DrnServiceProvider {

    void init(DRNConfig config);

    boolean isEnabled();

    /** Opens the page named; false when it can't; the callback runs when its load fails. */
    boolean open(Context context, String bundle, Function0<Unit> callback);

    /** Fetches the page's bundle ahead of an open; the callback runs when that fails. */
    boolean preload(Context context, String bundle, Function0<Unit> callback);
}
