/*
 * Wraps one string fixed at construction; a null argument replaces the empty default, and toString
 * then prints SafeMsg(null).
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class SafeMsg {
    private String text = "";

    public SafeMsg(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "SafeMsg("+text+")";
    }
}
