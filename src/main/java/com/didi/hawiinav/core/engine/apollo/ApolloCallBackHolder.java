/*
 * register hands the native engine the pointer of one static ToggleCallBack, which the static
 * field keeps referenced.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.swig_hawiinav_didi;

public class ApolloCallBackHolder {

    public static ToggleCallBack callBack = new ToggleCallBack();

    public static void register() {
        swig_hawiinav_didi.SetApolloCallBack(callBack.getPtr());
    }
}
