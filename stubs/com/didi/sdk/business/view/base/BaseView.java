// Small working replacement for the business view kit's view contract with its presenter type
// (outside kit, not served).
package com.didi.sdk.business.view.base;

public interface BaseView<P> extends IView {
}
