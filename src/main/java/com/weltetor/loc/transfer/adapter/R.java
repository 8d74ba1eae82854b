package com.weltetor.loc.transfer.adapter;

public final class R {

    private R() {
    }

}
