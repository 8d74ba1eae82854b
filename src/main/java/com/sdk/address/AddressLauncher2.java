/*
 * Maps the public select, open and query calls onto a smaller set of abstract launcher methods
 * that an implementation supplies. The overloads that take a forResult flag turn false into
 * NO_REQUEST_CODE and pass single top as true. Query calls wrap the caller's PoiCallback with
 * handOn before passing it on. The calls that catch AddressException themselves (the context-based
 * ones and the unreachable-address overload) only log it through PoiLogger2, so their callers see
 * no failure. Context-based calls act only when the context is an Activity.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.city.CityParam;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.PoiCallback;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

public interface AddressLauncher2 {

    int NO_RESULT_CODE = -1;
    /**
     * Request code handed on when a caller passes forResult false; for example
     * launchCitySelect(activity, param, 7, false) calls launchCityForResult with -1 rather than 7.
     */
    int NO_REQUEST_CODE = -1;

    /*
     * 选择城市
     */
    default void launchCitySelect(Fragment fragment, CityParam cityParam, int requestCode) {
        // The three-argument city overloads keep the request code as given and reach the launch
        // variants that take no single-top flag.
        launchCityFromFragment(fragment, cityParam, requestCode);
    }

    default void launchCitySelect(Fragment fragment, CityParam cityParam, int requestCode, boolean forResult) {
        // With forResult true the code passes through; with false it becomes -1, and single top is
        // passed as true either way.
        launchCityFromFragmentForResult(fragment, cityParam, forResult ? requestCode : NO_REQUEST_CODE, true);
    }

    default void launchCitySelect(Activity activity, CityParam cityParam, int requestCode) {
        launchCity(activity, cityParam, requestCode);
    }

    default void launchCitySelect(Activity activity, CityParam cityParam, int requestCode, boolean forResult) {
        launchCityForResult(activity, cityParam, forResult ? requestCode : NO_REQUEST_CODE, true);
    }



    /*
     * 选择地址
     */
    default void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode) throws AddressException {
        // No suggestion data here: the RpcRecSug slot receives null.
        launchAddressFromFragment(fragment, addressParam, requestCode, null);
    }

    default void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode, RpcRecSug recSug) throws AddressException {
        launchAddressFromFragment(fragment, addressParam, requestCode, recSug);
    }

    default void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode, boolean forResult) throws AddressException {
        // Delegates to the five-argument overload with a null RpcRecSug, so the request-code
        // mapping is done in one place.
        launchAddressSelect(fragment, addressParam, requestCode, forResult, null);
    }

    default void launchAddressSelect(Fragment fragment, AddressParam addressParam, int requestCode, boolean forResult, RpcRecSug recSug) throws AddressException {
        launchAddressFromFragmentWithSug(fragment, addressParam, forResult ? requestCode : NO_REQUEST_CODE, true, recSug);
    }


    default void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode) throws AddressException {
        launchAddress(activity, addressParam, requestCode, null);
    }

    default void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode, RpcRecSug recSug) throws AddressException {
        launchAddress(activity, addressParam, requestCode, recSug);
    }

    default void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode, boolean forResult) throws AddressException {
        launchAddressSelect(activity, addressParam, requestCode, forResult, null);
    }

    default void launchAddressSelect(Activity activity, AddressParam addressParam, int requestCode, boolean forResult, RpcRecSug recSug) throws AddressException {
        launchAddressWithSug(activity, addressParam, forResult ? requestCode : NO_REQUEST_CODE, true, recSug);
    }



    /*
     * 选择 poi
     */
    default void launchPoiSelect(Fragment fragment, PoiSelectParam poiSelectParam, int requestCode) throws AddressException {
        // Unlike the three-argument address and city overloads, this one already uses the
        // single-top launch, with the code unchanged.
        launchPoiSelectFromFragment(fragment, poiSelectParam, requestCode, true);
    }

    default void launchPoiSelect(Fragment fragment, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException {
        launchPoiSelectFromFragment(fragment, poiSelectParam, forResult ? requestCode : NO_REQUEST_CODE, true);
    }

    /**
     * Failures are logged and swallowed, so this overload declares no exception.
     */
    default void launchPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, String unreachableAddrId) {
        // The POI page reads no unreachable address; it opens as any other.
        try {
            launchPoiSelect(activity, poiSelectParam, requestCode);
        } catch (AddressException e) {
            PoiLogger2.logError("AddressLauncher", "launchPoiSelect " + e.getMessage());
        }
    }

    default void launchPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode) throws AddressException {
        // Ends at the abstract Activity overload with forResult true, so the request code reaches
        // the implementation unchanged.
        launchPoiSelect(activity, poiSelectParam, requestCode, true);
    }

    /**
     * Implemented by the launcher; every Activity POI overload above, openPoiSelect,
     * launchPoiSelectFromContext and launchPage's POI branch end here.
     */
    void launchPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    default void launchPoiSelectFromContext(Context context, PoiSelectParam poiSelectParam) {
        // Only a page can open another; any other context opens nothing.
        if (context instanceof Activity) {
            try {
                // No request code is passed, so even with forResult true the implementation
                // receives -1.
                launchPoiSelect((Activity) context, poiSelectParam, NO_REQUEST_CODE, true);
            } catch (AddressException e) {
                PoiLogger2.logError("AddressLauncher", "launchPoiSelectFromContext " + e.getMessage());
            }
        }
    }


    default void openPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException {
        // Maps forResult here and then passes forResult true, so the abstract method sees either
        // the caller's code or -1.
        launchPoiSelect(activity, poiSelectParam, forResult ? requestCode : NO_REQUEST_CODE, true);
    }

    default void openPoiSelectFromFragment(Fragment fragment, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException {
        // Passes forResult through unchanged; the fragment overload above does the mapping to -1.
        launchPoiSelect(fragment, poiSelectParam, requestCode, forResult);
    }

    void startPoiSelect(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    void startPoiSelectFromFragment(Fragment activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    /**
     * launchPage calls this for the departure confirm request code.
     */
    void launchPoiSelectSilently(Activity activity, PoiSelectParam poiSelectParam, int requestCode, boolean forResult) throws AddressException;

    default void launchPage(Context context, int requestCode) {
        // A fresh default PoiSelectParam is used when the caller supplies none.
        launchPage(context, requestCode, new PoiSelectParam());
    }

    /**
     * The page the request code is the launcher's code of: the POI page, the departure confirm page or the
     * common addresses; opened from a page only, for its result.
     */
    default void launchPage(Context context, int requestCode, PoiSelectParam callParam) {
        // A non-Activity context returns before any page opens.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        try {
            // Request codes other than these three open nothing and log nothing.
            if (requestCode == AddressLauncher.REQUEST_CODE_POI_SELECT) {
                launchPoiSelect(activity, callParam, requestCode);
            } else if (requestCode == AddressLauncher.REQUEST_CODE_DEPARTURE_CONFIRM) {
                launchPoiSelectSilently(activity, callParam, requestCode, true);
            } else if (requestCode == AddressLauncher.REQUEST_CODE_COMMON_ADDRESS) {
                launchCommonAddress(activity, callParam, requestCode);
            }
        } catch (AddressException e) {
            // An exception from any branch is logged and not rethrown.
            PoiLogger2.logError("AddressLauncher", "launchPage " + e.getMessage());
        }
    }



    default void queryCities(Context context,
                     int productType,
                     boolean carpool,
                     boolean transitBubble,
                     int pageNo,
                     final PoiCallback<ArrayList<RpcCity>> poiCallback) {
        // The three values after productType go by position into loadCities, whose parameters are
        // named isGlobal, loadHotCitiesOnly and listCityOrder; a null poiCallback reaches
        // loadCities as null.
        loadCities(context, productType, carpool, transitBubble, pageNo, handOn(poiCallback));
    }

    /*
     * 常用地址
     */
    default void queryAddressList(
            Context context,
            AddressParam addressParam,
            PoiCallback<ArrayList<RpcCommonPoi>> onCallback) throws AddressException {
        getCommonAddresses(context, addressParam, handOn(onCallback));
    }

    default void submitAddress(Context context,
                       AddressParam addressParam,
                       RpcPoi rpcPoi,
                       final PoiCallback<RpcCommon> onCallback) throws AddressException {
        // The POI-object form goes to sendPoiRequest; the String overload below sends an address
        // id through sendStringRequest instead.
        sendPoiRequest(context, addressParam, rpcPoi, handOn(onCallback));
    }

    default void submitAddress(Context context,
                       AddressParam addressParam,
                       String addressId,
                       final PoiCallback<RpcCommon> onCallback) throws AddressException {
        sendStringRequest(context, addressParam, addressId, handOn(onCallback));
    }

    /** A caller's callback as the launcher's calls take it (none stays none). */
    private static <T> ResultCallback<T> handOn(final PoiCallback<T> callback) {
        // A null callback gives null rather than a wrapper, so the launcher method receives null
        // itself.
        if (callback == null) {
            return null;
        }
        // Each success and failure is passed straight on, with no thread switch or extra handling.
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        };
    }

    // The launcher's names for its pages and requests; the calls above hand on to them. The flag of the
    // launch calls is whether the page comes to the top of its task (single top).

    void launchPoiSelectFromFragment(Fragment fragment, PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException;

    void launchWayPoint(Activity activity, PoiSelectParam param, int template, boolean isSingleTop) throws AddressException;

    void launchSearchConfirm(Activity activity, PoiSelectParam param, int requestCode, String confirmType);

    void launchAddress(Activity activity, AddressParam param, int requestCode, RpcRecSug rpcRecSug) throws AddressException;

    void launchAddressWithSug(Activity activity, AddressParam param, int requestCode, boolean isSingleTop, RpcRecSug rpcRecSug) throws AddressException;

    void launchAddressFromFragment(Fragment fragment, AddressParam param, int requestCode, RpcRecSug rpcRecSug) throws AddressException;

    void launchAddressFromFragmentWithSug(Fragment fragment, AddressParam param, int requestCode, boolean isSingleTop, RpcRecSug rpcRecSug) throws AddressException;

    void launchCommuteSettings(Activity activity, AddressParam param, int requestCode) throws AddressException;

    void launchCommuteSettingsWithFlag(Activity activity, AddressParam param, int requestCode, boolean isSingleTop) throws AddressException;

    void launchCommuteSettingsFromFragment(Fragment fragment, AddressParam param, int requestCode) throws AddressException;

    void launchCommuteSettingsFromFragmentWithFlag(Fragment fragment, AddressParam param, int requestCode, boolean isSingleTop) throws AddressException;

    void launchCommonAddress(Activity activity, PoiSelectParam param, int requestCode) throws AddressException;

    void startCommonAddress(Activity activity, PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException;

    void launchCommonAddressFromFragment(Fragment fragment, PoiSelectParam param, int requestCode) throws AddressException;

    void startCommonAddressFromFragment(Fragment fragment, PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException;

    void launchDepartureConfirmFromFragment(Fragment fragment, PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException;

    void launchCity(Activity activity, CityParam param, int requestCode);

    void launchCityForResult(Activity activity, CityParam param, int requestCode, boolean isSingleTop);

    void launchCityFromFragment(Fragment fragment, CityParam param, int requestCode);

    void launchCityFromFragmentForResult(Fragment fragment, CityParam param, int requestCode, boolean isSingleTop);

    void getCommonAddresses(Context context, AddressParam param, ResultCallback<ArrayList<RpcCommonPoi>> callback) throws AddressException;

    void sendPoiRequest(Context context, AddressParam param, RpcPoi poi, ResultCallback<RpcCommon> callback) throws AddressException;

    void sendStringRequest(Context context, AddressParam param, String query, ResultCallback<RpcCommon> callback) throws AddressException;

    void loadCities(Context context, int bizType, boolean isGlobal, boolean loadHotCitiesOnly, int listCityOrder, ResultCallback<ArrayList<RpcCity>> callback);

    void savePoiParam(Context context, PoiSelectParam param);

    void setupAndSave(Context context, int ak, PoiSelectParam param);

    void preloadCities(Context context, int ak);
}
