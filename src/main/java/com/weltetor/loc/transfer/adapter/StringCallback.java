/*
 * Callback receiving either a text result or an error message.
 */
package com.weltetor.loc.transfer.adapter;

public interface StringCallback {
    void onText(String text);
    void onError(String error);
}
