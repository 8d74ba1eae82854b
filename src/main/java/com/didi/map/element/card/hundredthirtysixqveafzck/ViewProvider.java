/*
 * Hands back a view, as a card's holder does.
 */
package com.didi.map.element.card.hundredthirtysixqveafzck;

import android.view.View;

public interface ViewProvider {

    View getView();

}
