/*
 * Callback contract with one method per host lifecycle event, plus focus changes and finish;
 * implementers must supply all nine.
 */
package com.didi.map.sdk.assistant;

public interface LifecycleListener {

    void onRestart();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onFocusChanged(boolean hasFocus);

    void onFinish();
}
