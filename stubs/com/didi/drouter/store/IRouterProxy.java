/*
 * Stand-in for the router kit's proxy type, through which it calls a service of another process;
 * no member of it is called here.
 */
package com.didi.drouter.store;

public interface IRouterProxy {
}
