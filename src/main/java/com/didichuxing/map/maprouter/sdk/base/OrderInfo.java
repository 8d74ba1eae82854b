package com.didichuxing.map.maprouter.sdk.base;

/** What the map router starts an order page with; each kind of order has its own. */
public class OrderInfo {
}
