/*
 * Sends tracking events for the address pages through the analytics SDK. Each method builds a
 * fresh parameter map and sends it under a fixed event name.
 */
package com.sdk.address.util

import com.didichuxing.omega.sdk.init.OmegaSDK

class CommonAddressTrack {
    companion object {

        /**
         * These values are meant for the businessLine and functionName arguments of
         * kf_address_setting_item_ck.
         */
        val BUSINESS_LINE_WYC = "wyc"
        val BUSINESS_LINE_KF = "kf"

        val FUNCTION_NAME_COMMUTE_MSG = "commute_msg"
        val FUNCTION_NAME_SAVE_ADDRESS = "save_address"

        fun kf_address_pg_sw(is_home : String,is_company: String){
            val params = HashMap<String, Any>()
            params.put("is_home",is_home)
            params.put("is_company",is_company)
            OmegaSDK.trackEvent("kf_address_pg_sw",params)
        }

        /**
         * This event is sent with an empty parameter map, and kf_address_company_ck works the same
         * way.
         */
        fun kf_address_home_ck(){
            val params = HashMap<String, Any>()
            OmegaSDK.trackEvent("kf_address_home_ck",params)
        }

        fun kf_address_company_ck(){
            val params = HashMap<String, Any>()
            OmegaSDK.trackEvent("kf_address_company_ck",params)
        }

        fun kf_address_setting_item_ck(businessLine:String,functionName :String,result : Int){
            val params = HashMap<String, Any>()
            params.put("business_line",businessLine)
            params.put("function_name",functionName)
            // The result is stored as an Int, unlike the String values under the other keys.
            params.put("result",result)
            OmegaSDK.trackEvent("kf_address_setting_item_ck",params)
        }
    }
}
