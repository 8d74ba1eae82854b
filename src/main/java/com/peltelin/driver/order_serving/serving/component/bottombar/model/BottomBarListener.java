/*
 * Callback for a full slide of the bottom bar. BottomBarPresenter calls it with a null bundle.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.model;

import android.os.Bundle;

public interface BottomBarListener {

    void onSlideFull(Bundle bundle);
}
