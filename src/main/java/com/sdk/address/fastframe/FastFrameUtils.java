/*
 * The address kit's fast-frame utilities: the list
 * checks of FastFrame under the name the address helpers import.
 */
package com.sdk.address.fastframe;

public class FastFrameUtils extends FastFrame {
}
