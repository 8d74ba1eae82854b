/*
 * Holds the address type value 0, used as the default type.
 */
package com.sdk.address.address.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

public class AddressConstants{
    public static final int DEFAULT_ADDRESS_TYPE = 0;
}
