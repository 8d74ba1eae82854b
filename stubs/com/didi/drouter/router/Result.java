package com.didi.drouter.router;

/**
 * The router kit's result that a handler is handed for its caller (small working replacement, see
 * DRouter); the handlers here answer nothing in it.
 */
public final class Result {
}
