package com.didi.payment.base.view;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands a pay page's named action (such as "doLogin") to the app's handlers, until one takes it. */
public final class ActionDispatcher {
    private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<>();

    private ActionDispatcher() {
    }

    public interface Handler {
        boolean handle(Context context, String action);
    }

    public static void register(Handler handler) {
        HANDLERS.add(handler);
    }

    public static boolean dispatch(Context context, String action) {
        for (Handler handler : HANDLERS) {
            if (handler.handle(context, action)) {
                return true;
            }
        }
        return false;
    }
}
