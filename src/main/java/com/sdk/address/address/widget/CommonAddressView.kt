/*
 * Shows a horizontal row holding a home item and a company item, and routes taps on them.
 * setHomeAddress and setCompanyAddress stamp the poi with type 3 or 4 and show its display name.
 * clickAddress checks for a login token first, then either opens the address selection page when
 * no poi is stored or hands the stored poi to the caller's lambda. showReviseAddressDialog offers
 * modify, which reopens the selection page, or delete, which is passed to the registered callback.
 * The select param and host activity must be set beforehand, since login, the selection page and
 * the menu return early when the ones they need are missing.
 */
package com.sdk.address.address.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sdk.address.AddressManager
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.commute.dialog.MenuDialog.Builder
import com.sdk.address.commute.dialog.MenuDialog.MenuClickListener as DialogActionListener
import com.sdk.poibase.PoiLogger
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * 常用地址Layout
 */
class CommonAddressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Bound once in init from the inflated layout, so they are non-null for the view's whole life.
     */
    private val mHomeItemView: SugHomeCompanyItemView
    private val mCompanyItemView: SugHomeCompanyItemView

    /**
     * Null means no home address is set, which makes a tap open the selection page instead of the
     * lambda.
     */
    internal var mHomeAddress: RpcCommonPoi? = null

    internal var mCompanyAddress: RpcCommonPoi? = null

    internal var mClickAddressCallback: IClickAddressCallback? = null

    private var mPoiSelectParam: PoiSelectParam<*, *>? = null

    private var mHostActivity: Activity? = null

    init {
        orientation = HORIZONTAL
        // Keeps the existing start and end padding and replaces only the top and bottom with 10dp
        // and 20dp.
        setPadding(paddingStart, AddressUtils.dp2px(context, 10f), paddingEnd, AddressUtils.dp2px(context, 20f))
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_common_address_view, this)
        mHomeItemView = findViewById(R.id.common_address_home_view)
        mCompanyItemView = findViewById(R.id.common_address_company_view)
        mHomeItemView.setItemClickListener(CommonAddressViewClosure(this))
        mCompanyItemView.setItemClickListener(CommonAddressViewClosure2(this))
    }

    fun setHomeAddress(homeAddress: RpcCommonPoi?) {
        // The type is written onto the passed object itself, so the caller's poi carries type 3
        // afterwards; null clears the slot and the shown text.
        homeAddress?.type = 3
        mHomeAddress = homeAddress
        mHomeItemView.setContent(homeAddress?.displayName)
    }

    fun setCompanyAddress(companyAddress: RpcCommonPoi?) {
        // Same as the home setter but stamps type 4.
        companyAddress?.type = 4
        mCompanyAddress = companyAddress
        mCompanyItemView.setContent(companyAddress?.displayName)
    }

    fun setClickAddressCallback(clickAddressCallback: IClickAddressCallback) {
        mClickAddressCallback = clickAddressCallback
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        mPoiSelectParam = poiSelectParam
    }

    fun setHostActivity(activity: Activity) {
        mHostActivity = activity
    }


    internal fun clickAddress(
            addressType: Int,
            poi: RpcCommonPoi?,
            clickNormalPoi: (commonAddress: RpcCommonPoi) -> Unit
    ) {
        // The token is null when the param, its user-info callback or the token is missing, and
        // every such case is treated as logged out.
        val token = mPoiSelectParam?.getUserInfoCallback?.getToken()
        PoiLogger.info(TAG, "clickAddress() token is empty? ${TextUtils.isEmpty(token)}")
        if (TextUtils.isEmpty(token)) {
            //去登录
            toLogin()
            return
        }
        PoiLogger.info(
                TAG,
                "clickAddress() addressType $addressType poi is empty? ${poi == null}"
        )
        // Reached only with a token, so setting an address always happens after login.
        if (poi == null) {
            //去设置常用地址
            gotoSetCommonAddress(addressType, R.string.poi_one_address_set_success)
        } else {
            clickNormalPoi(poi)
        }
    }

    /**
     * 去登陆
     */
    private fun toLogin() {
        PoiLogger.info(TAG, "toLogin()")
        // Each missing input ends the call with no login request.
        val activity = mHostActivity ?: return
        val param = mPoiSelectParam ?: return
        val currentAddress = param.currentAddress
        val managerCallback = param.managerCallback ?: return
        managerCallback.requestLogin(
                activity,
                (currentAddress?.lat ?: 0.0),
                (currentAddress?.lng ?: 0.0),
                activity.packageName
        )
    }

    /** The list header's callback: a tap on an address, and the address type whose menu chose delete. */
    interface ClickAddressCallback : IClickAddressCallback {
        /**
         * Maps onClickAddress onto this method, so implementers override only the two named
         * methods here.
         */
        fun onCommonAddressClick(commonAddress: RpcCommonPoi)

        /**
         * Receives the address type from onDeleteAddress, despite the requestCode parameter name.
         */
        fun onCommonAddressTypeClick(requestCode: Int)

        override fun onClickAddress(commonAddress: RpcCommonPoi) = onCommonAddressClick(commonAddress)

        override fun onDeleteAddress(addressType: Int) = onCommonAddressTypeClick(addressType)
    }

    interface IClickAddressCallback {
        /**
         * 地址被点击
         */
        fun onClickAddress(commonAddress: RpcCommonPoi)

        /**
         * 删除地址
         */
        fun onDeleteAddress(addressType: Int)
    }

    /**
     * 跳转到设置常用地址页面
     */
    internal fun gotoSetCommonAddress(addressType: Int, toastTextRes: Int) {
        PoiLogger.info(TAG, "gotoSetCommonAddress() addressType== $addressType")
        val poiParam = mPoiSelectParam ?: return
        try {
            // Edits go to a clone, so the entrance id, hint and address type below never change
            // the view's stored param.
            val param = poiParam.clone() as PoiSelectParam<*, *>
            //entrancePageId
            if (param.addressType == 1) {
                param.entrancePageId = "indvpickup"
            } else if (param.addressType == 2) {
                param.entrancePageId = "indvdestination"
            }
            //添加地址
            param.searchTextCallback = null
            param.addressType = addressType
            val style = DidiAddressTheme()
            style.defaultBackgroundColor =
                    resources.getColor(R.color.poi_select_content_view_bg_color)
            style.enterPageAnim = R.anim.poi_one_address_right_in
            style.exitPageAnim = R.anim.poi_one_address_right_out
            val requestCode: Int
            // Example: addressType 3 gives the home hint and request code 10; any other value, 4
            // included, gives the company hint and 11.
            if (addressType == 3) {
                param.searchHint = resources.getString(R.string.poi_one_address_home_hint)
                requestCode = 10
            } else {
                param.searchHint = resources.getString(R.string.poi_one_address_company_hint)
                requestCode = 11
            }
            // The caller picks the toast: set success from a tap on an empty slot, modify success
            // from the menu.
            param.toastTextRes = toastTextRes
            AddressManager.getInstance(context).startSelectAddress(
                    mHostActivity, style, param, requestCode, false
            )
        } catch (e: AddressException) {
            // The failure is only logged; no page opens and the caller is not told.
            PoiLogger.error(TAG, "gotoSetCommonAddress() error: ${e.message}")
        }
    }

    //点"更多"按钮，显示Dialog
    internal fun showReviseAddressDialog(addressType: Int) {
        PoiLogger.info(TAG, "clickMoreBtn() addressType== $addressType")
        val activity = mHostActivity
        // A null host or one that is not a FragmentActivity means no dialog can be shown, so the
        // tap does nothing.
        if (activity !is FragmentActivity) {
            return
        }
        val modifyTextRes: Int
        val deleteTextRes: Int
        // Same 3-versus-other split as the selection page, choosing home or company labels.
        if (addressType == 3) {
            modifyTextRes = R.string.revise_home_address
            deleteTextRes = R.string.delete_home_address
        } else {
            modifyTextRes = R.string.revise_company_address
            deleteTextRes = R.string.delete_company_address
        }
        Builder()
                .setFirstItem(modifyTextRes)
                .setSecondItem(deleteTextRes)
                .setListener(object : DialogActionListener {
                    override fun onFirstClick(dialog: DialogFragment) {
                        // Modify reuses the set-address flow with a different toast text.
                        gotoSetCommonAddress(addressType, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }

                    override fun onSecondClick(dialog: DialogFragment) {
                        // Delete only notifies the callback; the stored poi and shown text stay
                        // until a setter is called again.
                        mClickAddressCallback?.onDeleteAddress(addressType)
                        dialog.dismiss()
                    }
                })
                .build().show(
                        activity.supportFragmentManager,
                        TAG
                )
    }

    companion object {
        private const val TAG = "CommonAddressView"
    }
}
