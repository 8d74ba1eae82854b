/*
 * Contract for a controller that is built on a view and its host, torn down by onDestroy, and
 * offered key presses.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.view.KeyEvent;
import android.view.View;

import com.peltelin.driver.order_serving.serving.ViewHost;

public  interface ViewController {
    void onCreate(View view, ViewHost viewHost );
    void onDestroy();
    boolean onKeyDown(int keyCode, KeyEvent event);

}
