/*
 * Holds a single shared string constant used as a tag.
 */
package com.sdk.address;

public class AddressTag {

    public static final String TAG = "TAG_ADDRESS";
}
