/*
 * Serializable result carrying an RpcPoi with its type and two flags, plus the Intent extra keys
 * to store it under.
 */
package com.sdk.address.address;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class AddressResult implements Serializable{

    public static final int TIMEOUT_VALUE = 60;
    public static final String EXTRA_ADDRESS_RESULT = "ExtraAddressResult";

    public static final String EXTRA_DEPARTURE_ADDRESS = "ExtraDepartureAddress";

    /**
     * type takes one of these three values and starts as TYPE_START.
     */
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_VIA = 3;
    public int type = TYPE_START;
    public boolean isInFence;

    /**
     * Java serialization of this object fails if the RpcPoi held here is not itself serializable.
     */
    public RpcPoi address;

    public boolean isRec;

    @Override
    public String toString() {
        // isInFence is left out of this text.
        return "AddressResult{" +
                "type=" + type +
                ", address=" + address +
                ", isRec=" + isRec +
                '}';
    }
}
