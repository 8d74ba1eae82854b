/*
 * Card hooks for showing state, hide and dismiss; reset does nothing by default.
 */
package com.didi.map.element.card.hundredthirtysixqveafzck;

public interface CardController {

    default void reset() {

    }

    void onHide();

    void onDismiss();

    boolean isShowing();
}
