/*
 * Stand-in for the verification-flow kit's protocol: one step of a verification flow, started
 * with its bundle and ended through its listener.
 */
package com.didi.greatwall.protocol;

import android.content.Context;
import android.os.Bundle;

public interface ProcedureComponent {

    void start(Context context, Bundle procedureBundle, ComponentListener listener);

    void destroy();
}
