/*
 * Same shape as TagView: a view returning a string tag.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

public interface TaggedView extends BaseView {

    String getTag();
}
