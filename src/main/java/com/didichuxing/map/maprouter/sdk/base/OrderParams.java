package com.didichuxing.map.maprouter.sdk.base;

/** What the map router starts an order's map page with; each kind of order page has its own. */
public class OrderParams {
}
