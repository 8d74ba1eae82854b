package com.didi.sdk.tools.utils.mutex;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Keeps a group of buttons from acting together: while one is pressed the others take no touch. */
public final class ButtonMutex {

    private ButtonMutex() {
    }

    public static void register(Config config) {
        final View[] pressed = new View[1];
        for (View button : config.buttons) {
            button.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (pressed[0] != null && pressed[0] != v) {
                    return true;
                }
                if (action == MotionEvent.ACTION_DOWN) {
                    pressed[0] = v;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressed[0] = null;
                }
                return false;
            });
        }
    }

    public static final class Config {
        final List<View> buttons;

        Config(List<View> buttons) {
            this.buttons = buttons;
        }

        public static final class Builder {
            private final List<View> buttons = new ArrayList<>();

            public Builder setButtons(List<? extends View> list) {
                buttons.clear();
                buttons.addAll(list);
                return this;
            }

            public Config build() {
                return new Config(new ArrayList<>(buttons));
            }
        }
    }
}
