package com.peltelin.driver.order_serving.serving.viewcontroller;

/** The serving page's view state that other parts read: whether its map is shown expanded. */
public final class ServingViewController {

    public static volatile boolean mapExpanded;

    private ServingViewController() {
    }
}
