package com.sdk.address.util;

import com.sdk.address.R;
import com.sdk.address.address.view.IAddressView;
import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.function.IntFunction;

/**
 * The home and company a recommendation answer carries, as the common addresses the address page
 * shows: each named with the page's home or company name, with the answer's switch.
 */
public final class CommonAddressHelper {

    private CommonAddressHelper() {
    }

    public static RpcCommon buildCommonAddress(BaseView view, RpcRecSug recSug) {
        return buildCommonAddress(recSug, view::getString);
    }

    /** The same for the waypoint page. */
    public static RpcCommon buildCommonAddress(IAddressView view, RpcRecSug recSug) {
        return buildCommonAddress(recSug, view::getString);
    }

    private static RpcCommon buildCommonAddress(RpcRecSug recSug, IntFunction<String> strings) {
        if (recSug == null) {
            return null;
        }
        RpcCommon common = new RpcCommon();
        common.errno = recSug.errno;
        common.homeCompanySwitch = recSug.homeCompanySwitch;
        common.commonAddresses = new ArrayList<>();
        add(common, recSug.home_poi, strings.apply(R.string.poi_one_address_home_param), 3);
        add(common, recSug.company_poi, strings.apply(R.string.poi_one_address_company_param), 4);
        return common;
    }

    private static void add(RpcCommon common, RpcPoi poi, String name, int type) {
        RpcCommonPoi address = PoiConverter.toCommonPoi(poi);
        if (address != null) {
            address.name = name;
            address.type = type;
            common.commonAddresses.add(address);
        }
    }
}
