/*
 * Declares a final class whose private constructor prevents any instances.
 */
package com.weltetor.loc.transfer.adapter.service;

public final class TransferUtils {

    private TransferUtils() {}
}
