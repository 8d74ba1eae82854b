/*
 * Pays through the HebePay SDK as channel 308. dopay parses the order's monthly-pay JSON and
 * builds HebePayKfParams from the user ID, the order fields and fixed UTM tags. It then starts the
 * SDK payment from the context, which must be an Activity. The SDK callback maps success, failure
 * and cancel to ThirdPayResult codes through sendResult. Success and failure also reach mCallBack,
 * with failure posted to the main thread.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.garmetro.finance.hebe.HebePay
import com.garmetro.finance.hebe.HebePayKfParams
import com.garmetro.finance.hebe.IHebeCallBack

import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {
    override fun <T> checkDataValid(payParam: T): Boolean {
        return true
    }

    override fun <T> checkPaySupport(payParam: T): Boolean {
        return true
    }

    override fun getChannelID(): Int {
        return 308
    }

    override fun getRequestCodeForSign(): Int {
        return 0
    }

    override fun dopay(payParam: PrepayInfo) {
        val jsonObject: JSONObject?
        jsonObject = try {
            // A null monthPayParams returns early with no callback at all, and so does a JSON
            // parse error.
            JSONObject(payParam.monthPayParams?.toJson() ?: return)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        val orderId = jsonObject.optString("orderId")
        val bizInfo = jsonObject.optString("bizInfo")
        // Missing keys do not throw, because the opt getters fall back to defaults.
        val actualAmount = jsonObject.optLong("actualAmount")
        val contractInfo = jsonObject.optString("contractInfo")
        val userId = userInfo?.userId
        val builder = HebePayKfParams.Builder(userId, orderId, bizInfo, actualAmount)
        builder.setUtmSource("pigApp")
        builder.setUtmMedium("pigPay")
        builder.setUtmCampaign("checkstand")
        builder.setUtmContent("addNewCard")
        builder.setChannelId("YOUR_HEBE_CHANNEL_ID")
        builder.setContractInfo(contractInfo)
        // The cast throws ClassCastException if the context is not an Activity.
        HebePay.getInstance().pay(context as Activity, builder.build(), object : IHebeCallBack.PayCallBack {
            override fun onSuccess() {
                mCallBack?.onSuccess()
                sendResult(ThirdPayResult.PAY_SUCCESS)
            }

            override fun onFail(vararg msg: String) {
                notifyResult()
                sendResult(ThirdPayResult.PAY_FAIL)
                // Only the first message is shown, and only when the SDK supplies one.
                if (msg.isNotEmpty()) {
                    ToastHelper.showToast(context, msg[0])
                }
            }

            override fun onCancel() {
                // Cancel is reported only through sendResult, never to mCallBack.
                sendResult(ThirdPayResult.PAY_CANCEL)
            }
        })
    }

    // Reports the failure to the callback on the main thread.
    private fun notifyResult() {
        Handler(Looper.getMainLooper()).post { mCallBack?.onFail() }
    }
}
