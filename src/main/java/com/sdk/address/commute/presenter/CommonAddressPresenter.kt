/*
 * Drives the settings screen for a user's home and company addresses. It loads them through the
 * address model, toggles the home/company sync switch, deletes one slot, and opens the address
 * picker, then refreshes from the cached list when the picker returns. Load, delete and picker
 * results all pass through updateHomeAndCompany, so the view gets one update per slot, with null
 * for an empty slot. Each async callback returns early once the view reports it is destroyed, so
 * no view call, toast or tracking runs after teardown.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.core.util.valueIterator
import com.didi.sdk.util.ToastHelper
import com.sdk.address.AddressManager
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.address.model.AddressModelImpl
import com.sdk.address.address.model.AddressModel as ISelectAddressModel
import com.sdk.poibase.PoiLogger
import com.sdk.address.util.CommonAddressTrack
import com.sdk.address.util.NetworkExceptionChecker
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiParamConverter
import com.sdk.poibase.ResultCallback
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import java.io.IOException

/**
 * 常用地址设置的Presenter
 */
class CommonAddressPresenter(
    private val mTargetView: ICommonAddressContract.IView,
    private val mContext: Context,
    private val mAddressParam: AddressParam<*, *>
) : ICommonAddressContract.IPresenter {

    /**
     * One model instance, built with the context and the param's global-request flag, serves every
     * request in this presenter.
     */
    private val mSelectAddressModel: ISelectAddressModel = AddressModelImpl(mContext, mAddressParam.isGlobalRequest)
    override fun getCommonAddress() {
        PoiLogger.debug(TAG, "getCommonAddress()")
        mSelectAddressModel.getCommonAddresses(mAddressParam, object : ResultCallback<RpcCommon> {
            override fun onSuccess(response: RpcCommon?) {
                PoiLogger.debug(
                    TAG, "success() homeCompanySwitch== "
                        + response?.homeCompanySwitch + "  "
                        + "commonAddresses size== " + response?.commonAddresses?.size
                )
                if (mTargetView.isViewDestroyed) {
                    return
                }

                // The switch shows as on only when homeCompanySwitch equals 1; a null response or
                // any other value shows it as off.
                mTargetView.setHomeCompanySwitch(
                    response != null && response.homeCompanySwitch == 1)
                updateHomeAndCompany(response?.commonAddresses)
                mTargetView.onRequestFinished(true)
            }

            override fun onFailure(error: IOException?) {
                PoiLogger.debug(TAG, "failure() Error== $error")
                if (mTargetView.isViewDestroyed) {
                    return
                }

                mTargetView.onRequestFinished(false)
            }
        })
    }

    /**
     * Each handler is looked up by the poi's type and removed once used, and any handler left at
     * the end is called with null. For example, [type 4, type 3, type 4] updates company, then
     * home, and ignores the second type 4; [type 3] alone updates home and then clears company
     * with null.
     */
    private fun updateHomeAndCompany(addressList: List<RpcCommonPoi>?) {
        PoiLogger.debug(TAG, "updateHomeAndCompany() data size== " + addressList?.size)
        // key: 地址类型（3 家，4 公司）
        val methodArray = SparseArray<(RpcCommonPoi?) -> Unit>()
        methodArray.append(3) { mTargetView.updateHomePoi(it) }
        methodArray.append(4) { mTargetView.updateCompanyPoi(it) }

        if (!addressList.isNullOrEmpty()) {
            for (poi in addressList) {
                // Types other than 3 and 4 find no handler and are skipped. Deleting after the
                // call keeps a duplicate type from overwriting the first poi of that type.
                methodArray.get(poi.type)?.invoke(poi)
                methodArray.delete(poi.type)
            }
        }
        PoiLogger.debug(TAG, "updateHomeAndCompany() methodArray size== " + methodArray.size())

        // 数组里的是没有更新的
        if (methodArray.size() > 0) {
            // Clears every slot the list did not fill, so a slot removed on the server does not
            // stay on screen.
            for (method in methodArray.valueIterator()) {
                method.invoke(null)
            }
        }
    }

    override fun syncCommonAddress(switchOn: Boolean) {
        PoiLogger.debug(TAG, "syncCommonAddress() switchOn== $switchOn")
        mTargetView.showLoading(true)
        // This request takes the converted select param rather than the raw address param used for
        // loading.
        mSelectAddressModel.setHomeCompanySwitch(PoiParamConverter.toPoiSelectParam(mAddressParam), switchOn, object : ResultCallback<HttpResultBase> {
            override fun onSuccess(response: HttpResultBase?) {
                PoiLogger.debug(TAG, "success() result== $response")
                // Success needs a non-null response with errno 0. Any other response is routed to
                // onFailure with a null error, which hides loading and shows a toast.
                if (response != null && response.errno == 0) {
                    if (mTargetView.isViewDestroyed) {
                        return
                    }

                    mTargetView.hideLoading()
                    mTargetView.setHomeCompanySwitch(switchOn)
                    // Tracking records 1 for on and 0 for off. It runs only after the view check,
                    // so nothing is tracked for a destroyed view.
                    CommonAddressTrack.kf_address_setting_item_ck(CommonAddressTrack.BUSINESS_LINE_KF,
                        CommonAddressTrack.FUNCTION_NAME_SAVE_ADDRESS, if (switchOn) 1 else 0)
                } else {
                    onFailure(null)
                }
            }

            override fun onFailure(error: IOException?) {
                PoiLogger.debug(TAG, "failure() Error== $error")
                if (mTargetView.isViewDestroyed) {
                    return
                }

                mTargetView.hideLoading()
                if (NetworkExceptionChecker.isNetworkException(error)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.backup_server_home_company_fail)
                }
            }
        })
    }

    /**
     * revise becomes 1 or 0 in isHomeAndCompanySet. The request code comes from getRequestCode, so
     * a type other than 3 or 4 starts the picker with code 0, and onActivityResult will not
     * refresh on that code.
     */
    override fun goToSelectPoi(activity: Activity, addressType: Int, revise: Boolean, successToastTextRes: Int) {
        PoiLogger.debug(TAG, "goToSelectPoi() addressType== $addressType")
        // 获取相关参数
        val poiSelectParam = PoiParamConverter.toPoiSelectParam(mAddressParam)
        poiSelectParam.addressType = addressType
        poiSelectParam.isHomeAndCompanySet = if (revise) 1 else 0
        poiSelectParam.toastTextRes = successToastTextRes
        try {
            // 修改ID
            poiSelectParam.entrancePageId = "address"
            // 设置导航栏地址开关类型
            poiSelectParam.showAddressSwitch = false
            // 搜索页隐藏常用地址视图
            poiSelectParam.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW

            // 动画
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor = activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out

            // 启动地址输入页面
            AddressManager
                    .getInstance(activity)
                    .startSelectAddress(activity, theme, poiSelectParam,
                            getRequestCode(addressType), true)
        } catch (e: AddressException) {
            // A failed launch is only logged, and the user sees no message.
            PoiLogger.debug(TAG, "goToSelectPoi() Error== $e")
        }
    }

    override fun deleteHomeCompany(addressType: Int) {
        PoiLogger.debug(TAG, "deleteHomeCompany() addressType== $addressType")
        mTargetView.showLoading(true)
        // The param is cloned so that changing addressType leaves the shared mAddressParam
        // untouched for later calls.
        val copyParam = mAddressParam.clone() as AddressParam<*, *>
        copyParam.addressType = addressType
        // No address is passed for this type, and the list in the response is what refreshes both
        // slots.
        mSelectAddressModel.updateAddress(copyParam, null, object : ResultCallback<RpcCommon> {
            override fun onSuccess(response: RpcCommon?) {
                PoiLogger.debug(TAG, "success() response== $response")

                if (mTargetView.isViewDestroyed) {
                    return
                }

                // The view is cleared first, then updateHomeAndCompany sets each slot from the
                // response or sets it to null.
                mTargetView.clearHomeCompany()
                updateHomeAndCompany(response?.commonAddresses)
                mTargetView.hideLoading()
                ToastHelper.showToast(mContext, R.string.infor_delete_success)
            }

            override fun onFailure(error: IOException) {
                PoiLogger.debug(TAG, "failure() Error: $error")

                if (mTargetView.isViewDestroyed) {
                    return
                }

                mTargetView.hideLoading()
                if (NetworkExceptionChecker.isNetworkException(error)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_message)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PoiLogger.debug(TAG, "onActivityResult() requestCode== " + requestCode
                + "  resultCode== " + resultCode + " data=null? " + (data == null))
        // A cancelled picker or one that returns no data leaves the screen unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_COMPANY_ADDRESS || requestCode == REQUEST_CODE_HOME_ADDRESS) {
            // 更新家和公司地址
            val userInfoCallback = mAddressParam.getUserInfoCallback
            // Reads the model's cached addresses instead of making a new request. The key is the
            // user id, which is null when no user info callback is set.
            val commonAddress = mSelectAddressModel.getCachedAddresses(userInfoCallback?.getUserId())
            updateHomeAndCompany(commonAddress?.commonAddresses)
        }
    }

    private fun getRequestCode(addressType: Int): Int {
        // Address type 3 maps to 101 and 4 maps to 102. Any other type maps to 0.
        return when (addressType) {
            3 -> REQUEST_CODE_HOME_ADDRESS
            4 -> REQUEST_CODE_COMPANY_ADDRESS
            else -> 0
        }
    }

    companion object {
        private const val TAG = "CommonAddressPresenter"
        /**
         * Both codes are checked together in onActivityResult, so either one triggers the same
         * refresh of both slots.
         */
        private const val REQUEST_CODE_HOME_ADDRESS = 101
        private const val REQUEST_CODE_COMPANY_ADDRESS = 102
    }
}
