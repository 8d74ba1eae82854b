package com.sdk.address;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.city.CityParam;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.PoiCallback;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

/**
 * Launches city, address and POI pickers and queries or saves common addresses; instances come
 * from AddressSdk.create, which initialises SystemUtil first.
 */
public interface AddressLauncher2 {

    /**
     * Both sentinels are -1, so callers can tell "no code given" from any real request or result
     * code.
     */
    int NO_RESULT_CODE = -1;
    int NO_REQUEST_CODE = -1;

    /*
     * 选择城市
     */
    void launchCitySelect(Fragment fragment, CityParam cityParam, int requestCode);

    /**
     * The forResult overloads let the caller choose whether the picker is started for a result;
     * the shorter overloads take no such flag.
     */
    void launchCitySelect(Fragment fragment, CityParam cityParam, int requestCode, boolean forResult);

    void launchCitySelect(Activity activity, CityParam cityParam, int requestCode);

    void launchCitySelect(Activity activity, CityParam cityParam, int requestCode, boolean forResult);



    /*
     * 选择地址
     */
    void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode) throws AddressException;

    /**
     * The RpcRecSug overloads pass recommendation data in alongside the AddressParam.
     */
    void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode, RpcRecSug recSug) throws AddressException;

    void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode, boolean forResult) throws AddressException;

    void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode, boolean forResult, RpcRecSug recSug) throws AddressException;


    void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode) throws AddressException;

    void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode, RpcRecSug recSug) throws AddressException;

    void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode, boolean forResult) throws AddressException;

    void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode, boolean forResult, RpcRecSug recSug) throws AddressException;



    /*
     * 选择 poi
     */
    void launchPoiSelect(Fragment fragment, PoiSelectParam poiSelectParam, int requestCode) throws AddressException;

    void launchPoiSelect(Fragment fragment, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    /**
     * Unlike the other POI launchers, this overload declares no AddressException and takes an
     * extra unreachableAddrId string.
     */
    void launchPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, String unreachableAddrId);

    void launchPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode) throws AddressException;

    void launchPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    /**
     * Takes only a Context, with no request code, so no result can be routed back through
     * onActivityResult.
     */
    void launchPoiSelectFromContext(Context context, PoiSelectParam poiSelectParam);


    /**
     * This method and the open, start and silent variants below share one signature, which does
     * not show how they differ.
     */
    void openPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    void openPoiSelectFromFragment(Fragment fragment, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    void startPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    void startPoiSelectFromFragment(Fragment activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    void launchPoiSelectSilently(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    void launchPage(Context context, int requestCode);

    void launchPage(Context context, int requestCode, PoiSelectParam callParam);



    /**
     * Results arrive asynchronously through poiCallback rather than as a return value; pageNo
     * selects the page of cities to fetch.
     */
    void queryCities(Context context,
                     int productType,
                     boolean carpool,
                     boolean transitBubble,
                     int pageNo,
                     final PoiCallback<ArrayList<RpcCity>> poiCallback);

    /*
     * 常用地址
     */
    void queryAddressList(
            Context context,
            AddressParam addressParam,
            PoiCallback<ArrayList<RpcCommonPoi>> onCallback) throws AddressException;

    /**
     * Both submitAddress overloads report through the same RpcCommon callback; one takes a full
     * RpcPoi, the other only an address id.
     */
    void submitAddress(Context context,
                       AddressParam addressParam,
                       RpcPoi rpcPoi,
                       final PoiCallback<RpcCommon> onCallback) throws AddressException;

    void submitAddress(Context context,
                       AddressParam addressParam,
                       String addressId,
                       final PoiCallback<RpcCommon> onCallback) throws AddressException;
}
