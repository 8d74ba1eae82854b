package com.sdk.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sdk.poibase.PoiSelectParam;

/**
 * Opens the address pages that a page moves on to: the POI confirm page (the map with the searched
 * places), for a result under the request code. The page is named, as AddressManager names the POI
 * page, so the pages that open it don't need it built.
 */
public final class AddressRouter {
    private static final AddressRouter INSTANCE = new AddressRouter();

    private AddressRouter() {
    }

    public static AddressRouter getInstance(Context context) {
        return INSTANCE;
    }

    /** The confirm page for the param's search; confirmType tells how it was reached (a query, or which map entrance). */
    public void openPoiConfirm(Activity activity, PoiSelectParam param, int requestCode, String confirmType) {
        if (activity == null || param == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, "com.sdk.address.address.confirm.search.SearchConfirmActivity");
        intent.putExtra("ExtraAddressParam", param);
        intent.putExtra("map_choose_type_param", confirmType);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }
}
