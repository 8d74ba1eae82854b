/*
 * Plain stand-in for the departure-pin kit's bubble (renderer side, outside code): the kind of
 * bubble a page looks up over the pin. The stand-in draws none.
 */
package com.didi.sdk.map.mappoiselect.bubble;

public abstract class DepartureBubble {
}
