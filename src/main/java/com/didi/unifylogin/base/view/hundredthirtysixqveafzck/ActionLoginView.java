/*
 * Page contract that adds to FragmentView one query returning the ActionResponse.Action the page
 * represents.
 */
package com.didi.unifylogin.base.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

public interface ActionLoginView extends FragmentView {

    /**
     * 获取当前页面对应的 action
     *
     * @return action
     */
    ActionResponse.Action getAction();

}
