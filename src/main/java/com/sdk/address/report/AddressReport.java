package com.sdk.address.report;

import android.app.Activity;
import android.util.SparseArray;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportParam;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.security.safecollector.SafeCollector;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;

/**
 * 地址上报
 */
public class AddressReport {
    private static final String COMPANY_TYPE = "company";
    private static final String OTHER_TYPE = "other";
    private static final String HOME_TYPE = "home";
    private static final String PICKUP_TYPE = "pickup";
    private static final String DROPOFF_TYPE = "dropoff";
    /**
     * Turns the numeric addressType of the select parameter into the label sent in the report;
     * keys 2 and 5 both give dropoff, and any other key falls back to other.
     */
    private static final SparseArray<String> ADDRESS_TYPE_MAP = new SparseArray<>(5);
    static {
        ADDRESS_TYPE_MAP.put(1, PICKUP_TYPE);
        ADDRESS_TYPE_MAP.put(2, DROPOFF_TYPE);
        ADDRESS_TYPE_MAP.put(3, HOME_TYPE);
        ADDRESS_TYPE_MAP.put(4, COMPANY_TYPE);
        ADDRESS_TYPE_MAP.put(5, DROPOFF_TYPE);
    }

    /**
     * Same as the five-argument overload with no extra map, so the detail's location type,
     * entrance type and user id are left unset.
     */
    public static void report(Activity activity, PoiSelectParam param, ReportEntry.DetailPageType pageType, RpcPoiBaseInfo info) {
        report(activity, param, pageType, info, null);
    }

    public static void report(Activity activity, PoiSelectParam<?, ?> param, ReportEntry.DetailPageType pageType, RpcPoiBaseInfo info, HashMap<String, String> extra) {
        if (activity == null || param == null) {
            return;
        }
        FixInfo.Builder fixInfoBuilder = new FixInfo.Builder();
        // Uid and phone are set only when a user info callback is given; otherwise this method
        // never sets them on the builder.
        if (param.getUserInfoCallback != null) {
            fixInfoBuilder.setUid(param.getUserInfoCallback.getUserId());
            fixInfoBuilder.setPhone(param.getUserInfoCallback.getPhoneNum());
        }
        fixInfoBuilder.setSource("2");
        fixInfoBuilder.setAccKey(param.accKey);
        fixInfoBuilder.setDeviceId(SafeCollector.getDeviceId(activity.getApplicationContext()));
        fixInfoBuilder.setAppVersion(SystemUtil.getVersion());
        fixInfoBuilder.setProductId(String.valueOf(param.productid));
        fixInfoBuilder.setRequesterType(param.requesterType);
        // A null query is sent as an empty string, never as null.
        fixInfoBuilder.setQuery(param.query == null ? "" : param.query);
        // City id and coordinates are sent only when a current address exists, each as its
        // String.valueOf text, so city_id 1 becomes "1".
        if (param.currentAddress != null) {
            fixInfoBuilder.setCityId(String.valueOf(param.currentAddress.city_id));
            fixInfoBuilder.setLng(String.valueOf(param.currentAddress.lng));
            fixInfoBuilder.setLat(String.valueOf(param.currentAddress.lat));
        }
        // For example addressType 4 gives "company", while 0 or 6 gives "other".
        fixInfoBuilder.setAddressType(ADDRESS_TYPE_MAP.get(param.addressType, OTHER_TYPE));

        FixInfo fixInfo = new FixInfo(fixInfoBuilder);
        // Every getter returns null except getParamI, which always returns the fixed "6".
        ReportParam reportParam = new ReportParam() {
            @Override
            public String getParamA() {
                return null;
            }

            @Override
            public String getParamB() {
                return null;
            }

            @Override
            public String getParamC() {
                return null;
            }

            @Override
            public String getParamD() {
                return null;
            }

            @Override
            public String getParamE() {
                return null;
            }

            @Override
            public String getParamF() {
                return null;
            }

            @Override
            public String getParamG() {
                return null;
            }

            @Override
            public String getParamH() {
                return null;
            }

            @Override
            public String getParamI() {
                return "6";
            }

            @Override
            public String getParamJ() {
                return null;
            }

            @Override
            public String getParamK() {
                return null;
            }

            @Override
            public String getParamL() {
                return null;
            }

            @Override
            public String getParamM() {
                return null;
            }
        };
        ReportEntry entry = new ReportEntry(activity, fixInfo, reportParam);
        // A Detail is created even without info, so extra fields can still be filled and report
        // always receives a non-null detail.
        ReportEntry.Detail detail = new ReportEntry.Detail();
        if (info != null) {
            detail = new ReportEntry.Detail();
            detail.poiId = info.poi_id;
            detail.address = info.address;
            detail.displayName = info.displayname;
            // LatLng takes latitude first, then longitude.
            detail.latLng = new LatLng(info.lat, info.lng);
        }

        // Each key is read as is, so a key missing from extra leaves that detail field null.
        if (extra != null) {
            detail.locationType = extra.get("location_type");
            detail.entranceType = extra.get("entrance_type");
            detail.userId = extra.get("userid");
        }
        entry.report(pageType, detail);
    }
}
