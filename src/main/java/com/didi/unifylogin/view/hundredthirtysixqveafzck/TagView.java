/*
 * A view whose only method returns a string tag.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

public interface TagView extends BaseView {

    String getTag();
}
