package com.peltelin.driver.order_serving.serving.servingcontroller;

import androidx.fragment.app.FragmentActivity;

/**
 * Gives the states the serving page that their controller drives.
 */
public interface StateProvider {

    FragmentActivity getActivity();
}
