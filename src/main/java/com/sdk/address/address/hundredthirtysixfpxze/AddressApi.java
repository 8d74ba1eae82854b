/*
 * Declares address-list operations. Every method except deleteAddress, which takes only an int
 * type, receives an AddressParam, and five of them also take an RpcPoi.
 */
package com.sdk.address.address.hundredthirtysixfpxze;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

/**
 * Address List API
 */
public interface AddressApi {

    void addAddress(AddressParam param);

    void addAddressWithPoi(AddressParam param, RpcPoi poi);

    void updateAddress(AddressParam param, RpcPoi poi);

    void deleteAddress(int type);

    void queryAddress(AddressParam param);

    void changeAddressType(AddressParam param, int type);

    void saveAddressPoi(AddressParam param, RpcPoi poi);

    /**
     * This is the only method with a callback. Every other method returns void, so only this call
     * reports its outcome, through the HttpCallback of HttpResultBase.
     */
    void sendAddressRequest(AddressParam param, RpcPoi requestPoi, HttpCallback<HttpResultBase> callback);

    void saveAddressName(AddressParam param, String name, boolean isCommon);

    void setAddressFlag(AddressParam param, boolean isCommon);

    void removeAddressPoi(AddressParam param, RpcPoi requestPoi);
}
