/*
 * Plain stand-in for the identity verification kit's setup (outside kit, not served; a face and
 * document check engine, not rebuilt): keeps the application it would start with.
 */
package com.didiglobal.verify;

import android.app.Application;

public final class VerifyInitializer {
    private static volatile Application application;

    private VerifyInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }
}
