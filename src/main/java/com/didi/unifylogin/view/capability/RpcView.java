/*
 * Declares a base view told when an RPC starts and ends.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface RpcView extends BaseView {
    void onRpcStart();

    void onRpcEnd();
}
