/*
 * Takes arbitrary data to bind and returns a FragmentActivity.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller;

import androidx.fragment.app.FragmentActivity;

public interface ServingHost {
    void bindData(Object data);

    FragmentActivity getActivity();
}
