/*
 * Plain stand-in for the address kit's fast-frame view type (outside code): the pages' view
 * contracts extend it, and none of them calls a member of it.
 */
package com.sdk.address.fastframe;

public interface BaseView {
}
