/*
 * Card view contract that adds error, message, loading and hide-cards states to onAction.
 */
package com.fennevex.pay.pay.listener;

public interface CardView extends BaseListener {

    void showError();

    void showMessage(String content);

    void setLoading(boolean loading);

    void hideCards();
}
