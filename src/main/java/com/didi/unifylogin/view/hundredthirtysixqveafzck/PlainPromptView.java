/*
 * Marks a BaseDetailView that adds no methods of its own.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.contract.BaseDetailView;

public interface PlainPromptView extends BaseDetailView {

}
