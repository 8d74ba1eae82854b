package com.didi.onehybrid.container;

/**
 * Takes the UI changes that bridge modules ask the page's host for.
 */
public interface UpdateUIHandler {
    void updateUI(String target, Object... value);
}
