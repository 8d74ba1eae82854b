/*
 * The address kit's place tag helper: the empty check
 * of a place's tag list, FastFrame's.
 */
package com.sdk.address.fastframe;

public class PoiTagUtils extends FastFrame {
}
