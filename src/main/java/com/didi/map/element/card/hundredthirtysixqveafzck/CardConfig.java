/*
 * Holds a card's key, controller and mode; CardManager files it under the key and asks the
 * controller about showing and dismissal.
 */
package com.didi.map.element.card.hundredthirtysixqveafzck;

public class CardConfig {

    private String key;
    private CardController controller;
    /**
     * Starts at 0, the same value as CardModes.MODE_NORMAL, until setMode is called.
     */
    private int mode;

    public CardConfig(String key, CardController controller) {
        this.key = key;
        this.controller = controller;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CardController getController() {
        return controller;
    }

    public void setController(CardController controller) {
        this.controller = controller;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
