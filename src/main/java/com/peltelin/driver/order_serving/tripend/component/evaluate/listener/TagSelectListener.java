/*
 * Callback reporting that an evaluation tag was selected or deselected, with its new state.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.listener;

import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateTag;

/**
 * tags click listener
 */
public interface TagSelectListener {
    void onTagSelected(EvaluateTag tag, boolean selected);
}
