/*
 * Pairs a card name with the view shown for it; CardManager keeps one per card key.
 */
package com.didi.map.element.card.hundredthirtysixqveafzck;

import android.view.View;

public class CardViewHolder implements ViewProvider {
    private String name;
    private View view;

    public CardViewHolder() {

    }

    public CardViewHolder(String name) {
        this.name = name;
    }

    @Override
    public View getView() {
        // Null until setView is called.
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
