package com.kf.universal.auth.feature.verify.view;

import android.content.Context;
import android.util.AttributeSet;

/** The verify page's view for the identity experiment's other group: the verify view as it is. */
public class UniversalVerifyViewV1 extends UniversalVerifyView {
    public UniversalVerifyViewV1(Context context) {
        super(context);
    }

    public UniversalVerifyViewV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
