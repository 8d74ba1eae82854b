// The car status kit's intercept parameter: what an intercept processor takes: the model, the tag
// of the dialog it shows and the face check callback.
package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback;

public final class InterceptParam {
    private final InterceptModel model;
    private final String tag;
    private final IDiFaceVerifyResultCallback callback;

    public InterceptParam(InterceptModel model, String tag, IDiFaceVerifyResultCallback callback) {
        this.model = model;
        this.tag = tag;
        this.callback = callback;
    }

    public InterceptModel getModel() {
        return model;
    }

    public String getTag() {
        return tag;
    }

    public IDiFaceVerifyResultCallback getCallback() {
        return callback;
    }
}
