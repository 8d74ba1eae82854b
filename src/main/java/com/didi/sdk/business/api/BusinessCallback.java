// The business kit's host callback: what the host tells the foundation map at its start, its
// context and the order source type.
package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.foundation.protobuf.SourceType;

public interface BusinessCallback {
    Context getContext();

    SourceType getSourceType();
}
