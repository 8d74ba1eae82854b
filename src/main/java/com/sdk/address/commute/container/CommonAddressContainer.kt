/*
 * Builds the common-address section of the commute screen: a home row, a company row and a
 * backup-server switch, all wired to a presenter that loads, saves and deletes addresses. Clicks
 * on the rows, their menus and the switch go to the presenter. The presenter calls back through
 * the IView methods to refresh the rows, set the switch or drive the host's loading view. A
 * listener registered with the address dispatcher feeds home and company changes into the same
 * update methods while holding the container only weakly. The views and the presenter stay null
 * until onCreateView runs, and onDestroyView removes the listener that onCreateView added.
 */
package com.sdk.address.commute.container

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.CommonDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.address.commute.dialog.MenuDialog
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.presenter.ICommonAddressContract
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.poibase.PoiLogger
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.homecompany.AddressApi
import com.sdk.poibase.homecompany.AddressApiImpl
import com.sdk.poibase.homecompany.HomeCompanyListener as IHomeCompanyChargedListener
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import java.lang.ref.WeakReference

class CommonAddressContainer(
    hostActivity: ICommuteItemContract.ICommuteActivity
) : BaseCommuteContainer(hostActivity),
    ICommonAddressContract.IView,
    HomeCompanyItemView.IClickHomeCompanyItemCallback {

    private var mHomeItemView: HomeCompanyItemView? = null
    private var mCompanyItemView: HomeCompanyItemView? = null
    private var mBackupServerSwitch: CommonAddressBackupServerLayout? = null

    /**
     * Null until onCreateView; every use goes through ?., so loads, clicks and results that arrive
     * earlier are silently dropped.
     */
    private var mPresenter: ICommonAddressContract.IPresenter? = null
    /**
     * Kept so that onDestroyView can remove the exact instance that was added to the dispatcher.
     */
    private var mHomeCompanyChangedListener: NoLeakHomeCompanyChangedListener? = null

    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)

        val view: View = inflate.inflate(R.layout.commute_container_common_address, parent)
        // binding home and company view.
        mHomeItemView = view.findViewById(R.id.home_company_item_home_view)
        // Item type 3 is the value onClickMenu treats as home, so this row gets the home revise
        // and delete strings.
        mHomeItemView?.initView(3, this)

        mCompanyItemView = view.findViewById(R.id.home_company_item_company_view)
        // Item type 4 is not 3, so onClickMenu gives this row the company strings.
        mCompanyItemView?.initView(4, this)

        // binding backup server view.
        mBackupServerSwitch = view.findViewById(R.id.home_company_item_backup_server_view)
        mBackupServerSwitch?.apply {
            // Pass the current switch state to the click handler.
            setOnSwitchClickListener(View.OnClickListener { onClickBackupSwitch(isBackupServerOn) })
        }

        // Created only after the rows and the switch are bound, so any IView call from the
        // presenter finds the views already set.
        mPresenter = CommonAddressPresenter(this, parent.context, addressParam)

        // Register HomeCompanyChangedListener here.
        mHomeCompanyChangedListener = NoLeakHomeCompanyChangedListener(this)
        // onDestroyView fetches the instance again through the host activity's application
        // context, so removal relies on getInstance returning the same dispatcher both times.
        val addressApi: AddressApi = AddressApiImpl.getInstance(parent.context.applicationContext)
        addressApi.dispatcher.addListener(mHomeCompanyChangedListener)
    }

    /**
     * Always returns true, even with no presenter; the real outcome of the load reaches the host
     * only through notifyHostActivityResult.
     */
    override fun onLoadData(): Boolean {
        mPresenter?.loadData()
        return true
    }

    override fun notifyHostActivityResult(success: Boolean) {
        // Passes this container along with the flag, so the host can tell which container finished
        // loading.
        hostActivity.onInitLoadResult(this, success)
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * ICommonAddressContract.IView
     * ---------------------------------------------------------------------------------------------
     */
    override fun updateHomeView(homePoi: RpcCommonPoi?) {
        PoiLogger.info(TAG, "updateHomeView() displayName== ${homePoi?.displayName}")
        // A null poi is also what the listener's cleared callbacks send, so this same call empties
        // the row.
        mHomeItemView?.updateViewWithData(homePoi)
    }

    override fun updateCompanyView(companyPoi: RpcCommonPoi?) {
        PoiLogger.info(TAG, "updateCompanyView() displayName== ${companyPoi?.displayName}")
        mCompanyItemView?.updateViewWithData(companyPoi)
    }

    override fun updateBackupServerSwitch(switch: Boolean) {
        PoiLogger.info(TAG, "updateBackupServerSwitch() switch== $switch")
        mBackupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun showLoadingView(cancelable: Boolean) {
        hostActivity.showLoadingView(cancelable)
    }

    override fun hideLoadingView() {
        hostActivity.hideLoadingView()
    }

    override fun notifyDeleteHomeOrCompanyAddress() {
        hostActivity.notifyDeleteHomeOrCompanyAddress()
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * HomeCompanyItemView.IClickHomeCompanyItemCallback
     * ---------------------------------------------------------------------------------------------
     */
    override fun onClickToSet(itemType: Int) {
        PoiLogger.info(TAG, "onClickToSet() itemType== $itemType")
        // false marks a first-time set with the set-success message; the menu's revise action
        // reuses this path with true and the modify-success message.
        mPresenter?.saveAddress(hostActivity.activity, itemType, false, R.string.poi_one_address_set_success)
    }

    override fun onClickMenu(itemType: Int) {
        PoiLogger.info(TAG, "onClickMenu() itemType== $itemType")
        // Only 3 picks the home strings, and every other item type falls to the company strings;
        // for example, 4 shows revise and delete company address.
        val reviseAddressTag = if (itemType == 3) {
            R.string.revise_home_address
        } else {
            R.string.revise_company_address
        }
        val deleteAddressTag = if (itemType == 3) {
            R.string.delete_home_address
        } else {
            R.string.delete_company_address
        }
        // Both actions hand off to the presenter with the clicked row's itemType and then dismiss
        // the dialog themselves.
        MenuDialog.Builder()
            .setFirstItem(reviseAddressTag)
            .setSecondItem(deleteAddressTag)
            .setListener(object : MenuDialog.MenuClickListener {
                override fun onFirstClick(dialog: DialogFragment) {
                    // 修改地址.
                    mPresenter?.saveAddress(hostActivity.activity, itemType, true, R.string.poi_one_address_modify_success)
                    dialog.dismiss()
                }

                override fun onSecondClick(dialog: DialogFragment) {
                    // 删除地址.
                    mPresenter?.deleteAddress(itemType)
                    dialog.dismiss()
                }
            })
            .build()
            .show(hostActivity.getSupportFragmentManager(), "revise_home_company_tag")
    }

    /**
     * 点击备份服务开关回调.
     * @param switch 开关状态,true: 当前打开服务.false: 当前关闭服务.
     */
    private fun onClickBackupSwitch(switch: Boolean) {
        PoiLogger.info(TAG, "onClickBackupSwitch() switch== $switch")
        // Turning the service on happens at once, while turning it off needs the confirm dialog.
        if (switch) {
            // 弹窗确认后关闭服务.
            showConfirmDialog()
        } else {
            // 开启服务.
            mPresenter?.switchBackupServer(true)
        }
    }

    /**
     * 显示一个dialog，用于关闭备份服务.
     */
    private fun showConfirmDialog() {
        PoiLogger.info(TAG, "showConfirmDialog()")
        // If the switch view isn't bound, the method returns with no dialog, so the click has no
        // effect.
        val context: Context = mBackupServerSwitch?.context?.applicationContext ?: return
        val builder = CommonDialog.Builder(context)
            .setTitle(context.getString(R.string.sync_dialog_title_msg))
            .setMessage(context.getString(R.string.sync_dialog_content_msg))
            .setNegativeButton(
                context.getString(R.string.sync_dialog_cancel_msg),
                CommonDialog.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            .setPositiveButton(R.string.sync_dialog_ok_msg, object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                    // 关闭服务.
                    mPresenter?.switchBackupServer(false)
                }
            })
        // Because the dialog can't be cancelled, it closes only through its two buttons, and only
        // the positive button turns the service off.
        val dialog: CommonDialog = builder.setCancelable(false).build()
        dialog.show(hostActivity.getSupportFragmentManager(), "sync_dialog_close_tag")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // No request code is filtered here, so the presenter sees every result after the base
        // class has handled it.
        super.onActivityResult(requestCode, resultCode, data)
        // Notify presenter result.
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister HomeCompanyChangedListener here.
        val addressApi: AddressApi = AddressApiImpl.getInstance(hostActivity.activity.applicationContext)
        // The listener is removed before the field is cleared; nulling it first would pass null to
        // removeListener and leave the registered instance in place.
        addressApi.dispatcher.removeListener(mHomeCompanyChangedListener)
        mHomeCompanyChangedListener = null
    }

    /**
     * Holds the container through a WeakReference, so the dispatcher's reference doesn't keep it
     * alive; once the container is collected, each callback does nothing.
     */
    class NoLeakHomeCompanyChangedListener(container: CommonAddressContainer) : IHomeCompanyChargedListener {
        private val weakReference: WeakReference<CommonAddressContainer> = WeakReference(container)

        override fun onHomeChanged(homePoi: RpcPoi?) {
            // Each change callback converts the RpcPoi with PoiConverter before handing it to the
            // same update method the presenter uses.
            weakReference.get()?.updateHomeView(PoiConverter.toCommonPoi(homePoi))
        }

        override fun onCompanyChanged(companyPoi: RpcPoi?) {
            weakReference.get()?.updateCompanyView(PoiConverter.toCommonPoi(companyPoi))
        }

        override fun onHomeCompanyChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            weakReference.get()?.updateHomeView(PoiConverter.toCommonPoi(homePoi))
            weakReference.get()?.updateCompanyView(PoiConverter.toCommonPoi(companyPoi))
        }

        override fun onHomeCleared() {
            // The cleared callbacks pass null instead of converting anything, which empties the
            // matching row.
            weakReference.get()?.updateHomeView(null)
        }

        override fun onCompanyCleared() {
            weakReference.get()?.updateCompanyView(null)
        }

        override fun onHomeCompanyCleared() {
            // Clears both rows, the same as onHomeCleared followed by onCompanyCleared.
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView(null)
        }
    }

    companion object {
        /**
         * Tag used by every PoiLogger call in this class.
         */
        private const val TAG = "CommonAddressContainer"
    }
}
