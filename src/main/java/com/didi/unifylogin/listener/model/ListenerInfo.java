/*
 * Holds a key/value pair together with an activity that is referenced only weakly, so keeping this
 * info around does not keep that activity alive.
 */
package com.didi.unifylogin.listener.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ListenerInfo {

    private String key;
    private String value;

    private WeakReference<Activity> activityRef;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns null once the referenced activity has been garbage collected; setActivity must have
     * been called first.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }
}
