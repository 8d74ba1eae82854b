// Small working replacement for the business view kit's view contract (outside kit, not served):
// a component's view hands out the Android view it draws in.
package com.didi.sdk.business.view.base;

import android.view.View;

public interface IView {
    View getView();
}
