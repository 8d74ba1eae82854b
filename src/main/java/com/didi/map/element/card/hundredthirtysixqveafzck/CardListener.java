/*
 * Gets the card view to put on screen, or is told to hide it.
 */
package com.didi.map.element.card.hundredthirtysixqveafzck;

import android.view.View;

public interface CardListener {

    void show(View view);
    void hide();
}
