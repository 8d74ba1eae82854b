/*
 * The verification-flow kit's parameter converter:
 * turns flow parameters into an SDK's bundle and its result bundle back into request values.
 */
package com.didi.greatwall.frame.component.extension;

import android.os.Bundle;

import java.util.Map;

public interface ParamConverter {

    Bundle buildParams(Bundle params);

    Map<String, Object> buildMap(Bundle bundle);
}
