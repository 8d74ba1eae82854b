/*
 * A view whose one method returns a subtitle string.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

public interface SubtitleView extends BaseView {
    String getSubtitle();
}
