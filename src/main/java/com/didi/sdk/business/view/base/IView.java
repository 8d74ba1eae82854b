// The business view kit's view contract: a component's view hands out the Android view it draws in.
package com.didi.sdk.business.view.base;

import android.view.View;

public interface IView {
    View getView();
}
