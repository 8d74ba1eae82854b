/*
 * Pairs a boolean fixed at construction with a text that starts null until setText is called.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class FlagText {
    private boolean flag = false;
    private String text;

    public FlagText(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag(){ return flag; }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
