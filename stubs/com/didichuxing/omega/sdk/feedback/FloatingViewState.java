/*
 * Feedback kit: the floating menu's state, the dynamic items it shows (small working replacement).
 */
package com.didichuxing.omega.sdk.feedback;

import java.util.ArrayList;
import java.util.List;

public final class FloatingViewState {
    private static final FloatingViewState INSTANCE = new FloatingViewState();

    private final List<Object> dynamicMenuItems = new ArrayList<>();

    private FloatingViewState() {
    }

    public static FloatingViewState getInstance() {
        return INSTANCE;
    }

    public synchronized void clearDynamicMenuItem() {
        dynamicMenuItems.clear();
    }
}
