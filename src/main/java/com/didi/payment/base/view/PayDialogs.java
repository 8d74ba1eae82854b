/*
 * Declares an empty class with no members or behavior.
 */
package com.didi.payment.base.view;

public class PayDialogs {
}
