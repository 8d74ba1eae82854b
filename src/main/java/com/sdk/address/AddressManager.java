/*
 * The address pages' registry. Pages register under their hash code while they live; callbacks, listeners, views,
 * sug sources, POI services and extend params are read back per page, city or scene. Nothing in
 * this build registers any, so each lookup answers null. startSelectAddress opens the POI select
 * page for a result, as the kit's launcher does.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiService;
import com.sdk.poibase.SugSource;

import java.util.HashSet;
import java.util.Set;

public final class AddressManager {

    private static final AddressManager INSTANCE = new AddressManager();

    /** The pages open now, by hash code. */
    private final Set<Integer> pages = new HashSet<>();

    private AddressManager() {
    }

    public static AddressManager getInstance() {
        return INSTANCE;
    }

    public static AddressManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void register(int pageKey) {
        pages.add(pageKey);
    }

    public synchronized void unregister(int pageKey) {
        pages.remove(pageKey);
    }

    // Nothing in this build hands the kit a callback, listener, view, sug source, POI service or
    // extend params, so each lookup answers none.

    public AddressCallback getCallback(int pageKey) {
        return null;
    }

    public CitySelectListener getCitySelectListener(int pageKey) {
        return null;
    }

    public View getExtraView(int pageKey) {
        return null;
    }

    public View getOverlayView(int pageKey) {
        return null;
    }

    public View getView(int pageKey) {
        return null;
    }

    public View getCustomEmptyView(int pageKey) {
        return null;
    }

    public SugSource getSugSource(int cityId) {
        return null;
    }

    public PoiService getPoiService(int sceneType) {
        return null;
    }

    public String getExtendParams(int sceneType) {
        return null;
    }

    public void startSelectAddress(Fragment fragment, PoiSelectParam param, int requestCode, boolean isSingleTop)
            throws AddressException {
        if (fragment == null || fragment.getActivity() == null || param == null) {
            throw new AddressException("no page or parameter to select an address");
        }
        Intent intent = new Intent().setClassName(fragment.getActivity(), "com.sdk.address.address.view.PoiSelectActivity");
        intent.putExtra("ExtraAddressParam", param);
        if (isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The same from a page, with the theme that the POI page takes its colours and slides from. */
    public void startSelectAddress(Activity activity, DidiAddressTheme theme, PoiSelectParam param, int requestCode,
            boolean isSingleTop) throws AddressException {
        if (activity == null || param == null) {
            throw new AddressException("no page or parameter to select an address");
        }
        Intent intent = new Intent().setClassName(activity, "com.sdk.address.address.view.PoiSelectActivity");
        intent.putExtra("ExtraAddressParam", param);
        intent.putExtra("extraTheme", theme);
        if (isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim);
    }
}
