/*
 * Small working replacement for the address kit's place tag helper (outside code): the empty check
 * of a place's tag list, FastFrame's.
 */
package com.sdk.address.fastframe;

public class PoiTagUtils extends FastFrame {
}
