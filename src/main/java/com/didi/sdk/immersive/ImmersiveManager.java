/*
 * Keeps one process-wide ImmersiveListener in a lazily created singleton, so one part of the app
 * can register a callback that other code fetches through getInstance().getListener().
 */
package com.didi.sdk.immersive;

import android.app.Activity;

public class ImmersiveManager {


    public interface ImmersiveListener{
        void onImmersive(Activity activity);
    }

    /**
     * Null until the first getInstance call, so reading this field directly before then gives
     * null.
     */
    public static ImmersiveManager instance;

    public ImmersiveListener listener;

    private ImmersiveManager() {
    }

    public synchronized static ImmersiveManager getInstance() {
        if (instance == null) {
            instance = new ImmersiveManager();
        }
        return instance;
    }

    public ImmersiveListener getListener(){
        return listener;
    }

    public void setListener(ImmersiveListener listener) {
        this.listener = listener;
    }
}
