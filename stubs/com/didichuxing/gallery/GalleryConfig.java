/*
 * Stand-in for the gallery kit's setup (outside kit, not served): keeps the application that its
 * pages load images with.
 */
package com.didichuxing.gallery;

import android.app.Application;

public final class GalleryConfig {
    private static volatile Application application;

    private GalleryConfig() {
    }

    public static void init(Application app) {
        application = app;
    }
}
