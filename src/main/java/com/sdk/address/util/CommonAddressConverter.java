package com.sdk.address.util;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

/**
 * The home and company that a recommendation answer carries, as common addresses named the way
 * the confirm pages match them (the home and company param names, types 3 and 4).
 */
public final class CommonAddressConverter {
    private CommonAddressConverter() {
    }

    public static RpcCommon fromRecSug(BaseView view, RpcRecSug sug) {
        return fromRecSug(view.getString(R.string.poi_one_address_home_param),
                view.getString(R.string.poi_one_address_company_param), sug);
    }

    public static RpcCommon fromRecSug(Context context, RpcRecSug sug) {
        return fromRecSug(context.getString(R.string.poi_one_address_home_param),
                context.getString(R.string.poi_one_address_company_param), sug);
    }

    private static RpcCommon fromRecSug(String homeName, String companyName, RpcRecSug sug) {
        if (sug == null) {
            return null;
        }
        RpcCommon common = new RpcCommon();
        common.errno = sug.errno;
        common.errmsg = sug.errmsg;
        common.commonAddresses = new ArrayList<>();
        RpcCommonPoi home = PoiConverter.toCommonPoi(sug.home_poi);
        if (home != null) {
            home.name = homeName;
            home.type = 3;
            common.commonAddresses.add(home);
        }
        RpcCommonPoi company = PoiConverter.toCommonPoi(sug.company_poi);
        if (company != null) {
            company.name = companyName;
            company.type = 4;
            common.commonAddresses.add(company);
        }
        return common;
    }
}
