/*
 * Declares the contract for the pickup waiting screen: WaitView adds show, hide, reset and close
 * actions to the passenger-location view, and Listener receives cancel and confirm actions.
 */
package com.didi.nav.sdk.driver.hundredthirtysixqveafzck.wait;

import com.didi.nav.sdk.driver.order.base.presenter.BaseContract;
import com.didi.nav.sdk.driver.psglocation.PsgLocationContract;

public interface WaitContract {

    interface WaitView extends PsgLocationContract.PsgLocationView {

        /**
         * 显示消息
         *   
         **/

        void showMessage();

        /**
         * 界面关闭
         *   
         **/

        void dismiss();

        /**
         * 设置界面可见性
         *   
         **/

        void setVisible(boolean visible);

        /**
         * Returns the screen to its starting state; WaitPresenter does this by resetting its
         * widget.
         */
        void reset();
    }

    /**
     * Extends the base listener, so implementers also get the bottom-margin events that
     * WaitPresenter forwards.
     */
    interface Listener extends BaseContract.Listener {

        /**
         * 取消接驾
         *   
         **/

        void onCancel();

        /**
         * 乘客上车
         *   
         **/

        void onConfirm();

    }

    interface Callback {
    }

}
