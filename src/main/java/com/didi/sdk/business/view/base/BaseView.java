// The business view kit's view contract with its presenter type.
package com.didi.sdk.business.view.base;

public interface BaseView<P> extends IView {
}
