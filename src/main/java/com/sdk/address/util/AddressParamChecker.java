/*
 * Turns an AddressParam into an AddressCheckResult code by checking the param, then its
 * currentAddress, then its targetAddress. It also decides whether a traffic report is shown for an
 * AddressParam or a PoiSelectParam. All members are static and keep no state.
 */
package com.sdk.address.util;

import com.didi.sdk.map.language.LocaleManager;
import com.sdk.address.address.AddressCheckResult;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import java.util.Arrays;
import java.util.List;

public class AddressParamChecker {

    /**
     * Product ids are held as strings, so a numeric productid is passed through String.valueOf
     * before List.contains compares it with equals.
     */
    public static final List<String> EXCLUDED_PRODUCT_IDS = Arrays.asList("362",
            "310",
            "272");


    /**
     * The first failed check picks the code: a null param gives 2, a missing currentAddress 5, a
     * missing targetAddress 8, and 1 only when both addresses are set. A param missing both
     * addresses therefore yields 5, not 8.
     */
    public static AddressCheckResult checkAddressParam(AddressParam para) {
        if(para == null) {
            return new AddressCheckResult(2);
        } else if(para.currentAddress == null) {
            return new AddressCheckResult(5);
        } else {
            return para.targetAddress == null ? new AddressCheckResult(8):new AddressCheckResult(1);
        }
    }

    /**
     * 各分支均返回 false
     */
    public static boolean isTrafficReportEnabled(AddressParam para) {
        if(!para.isDisplayTrafficReport) {
            return false;
        }else if(para.isGlobalRequest) {
            return false;
        }else if(EXCLUDED_PRODUCT_IDS.contains(String.valueOf(para.productid))) {
            return false;
        }else if(!LocaleManager.getInstance().getLanguage().equals("zh-CN")) {
            return false;
        }else{
            return false;
        }
    }

    public static boolean isTrafficReportEnabled(PoiSelectParam para) {
        if(!para.isDisplayTrafficReport) {
            return false;
        }else if(para.isGlobalRequest) {
            return false;
        }else if(EXCLUDED_PRODUCT_IDS.contains(String.valueOf(para.productid))) {
            return false;
        }else if(!LocaleManager.getInstance().getLanguage().equals("zh-CN")) {
            return false;
        }else{
            return false;
        }
    }


}
