/*
 * Builds the parameters for a FinPayPageSDK page from a pay type, a token and marketing fields,
 * opens that page, and hands the SDK's result back to a caller-supplied callback as a plain
 * integer code. Callers fill an OpenParams and then call openPage; the nested callback interface
 * is the only way results come back.
 */
package com.didi.payment.sign;

import android.content.Context;

import com.fennevex.pay.pay.FinPayPageSDK;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;
import com.fennevex.pay.pay.model.pay.FinPaySDKPageParams;
import com.fennevex.pay.pay.model.pay.PageType;

import java.util.HashMap;
import java.util.Map;

public class FinPayPageLauncher {

    public interface PayResultCallback{
        void onResult(int code, String msg, Map data);
    }

    public static  void openPage(Context context, OpenParams params, final PayResultCallback callback){
        // Falls back to UNKNOW when no PageType's getType() equals payType; otherwise the first
        // matching type in enum order is used.
        PageType lastPaySouce = PageType.UNKNOW;
        for(PageType type : PageType.values()){
            if(params.payType == type.getType()){
                lastPaySouce = type;
                break;
            }
        }
        FinPaySDKPageParams finPaySDKPageParams = new FinPaySDKPageParams(){

        };
        finPaySDKPageParams.pageType = lastPaySouce;
        finPaySDKPageParams.token = params.token;
        //传给支付页面的扩展参数
        HashMap extInfo = new HashMap<>();
        // bindCardScene is turned into a string, so the default 0 is sent as "0"; utmSource and
        // utmMedium are always put, even if a caller set them to null.
        extInfo.put("bindCardScene",""+params.bindCardScene);
        extInfo.put("utmSource",params.utmSource);
        extInfo.put("utmMedium",params.utmMedium);
        // Optional fields are added only when set, so absent keys never reach the page as nulls.
        if(params.utmCampaign!=null)
            extInfo.put("utmCampaign", params.utmCampaign);
        if(params.utmContent!=null)
            extInfo.put("utmContent", params.utmContent);
        if(params.channelId!=null)
            extInfo.put("channelId", params.channelId);

        finPaySDKPageParams.extInfo=extInfo;
        FinPayPageSDK.openPageWithParams(context, finPaySDKPageParams, new FinPayPageSDK.PageCallback() {
            @Override
            public void onResult(FinPaySDKCode finPaySDKCode, String s, Map extra) {
                // A null callback is allowed; the result is then dropped.
                if(callback!=null){
                    callback.onResult(finPaySDKCode.getCode(), s, extra);
                }
            }
        });
    }

    public static class OpenParams{
        public OpenParams(int payType, String token){
            this.payType=payType;
            this.token=token;
        }
        /**
         * payType and token can only be set through the constructor.
         */
        private int payType;
        private String token;
        public int bindCardScene=0;
        public String utmSource="pigApp";
        public String utmMedium="pigPay";
        public String utmCampaign;
        public String utmContent;
        public String channelId;
    }
}
