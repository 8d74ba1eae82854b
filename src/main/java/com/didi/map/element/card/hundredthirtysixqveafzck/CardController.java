package com.didi.map.element.card.hundredthirtysixqveafzck;

/**
 * reset does nothing unless an implementation overrides it.
 */
public interface CardController {

    default void reset() {

    }

    void show();

    void dismiss();

    boolean isShowing();
}
