/*
 * A view supplying three strings: a title, a hint and a message.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

public interface MessageView extends BaseView {

    // 标题
    String getTitle();
    // 副标题
    String getHint();

    String getMessage();
}
