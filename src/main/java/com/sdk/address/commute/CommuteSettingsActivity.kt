/*
 * Hosts the commute settings screen: it reads an AddressParam from the launching intent, inflates
 * three item containers into one LinearLayout, and keeps a loading dialog up until every container
 * that needs data has reported back. Containers call back through ICommuteActivity:
 * onInitLoadResult records each load outcome in itemsLoadStatus, and updateView picks the final
 * screen once no entry is still idle. Activity results and onDestroy are forwarded to each
 * container in list order. Deleting a home or company address is announced through a local
 * broadcast.
 */
package com.sdk.address.commute

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sdk.address.R
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.commute.ICommuteItemContract.ICommuteActivity
import com.sdk.address.commute.ICommuteItemContract.ICommuteItemContainer
import com.sdk.address.commute.container.InfoGatheringExplainContainer
import com.sdk.address.commute.container.CommonAddressContainer
import com.sdk.address.commute.container.TripRemindContainer
import com.sdk.address.fastframe.BaseActivity
import com.sdk.poibase.PoiLogger
import com.sdk.poibase.AddressParam

/**
 * 通勤设置页面
 */
class CommuteSettingsActivity : BaseActivity(), ICommuteActivity {
    /**
     * Root of the settings list; it is hidden while loading and made visible only when no tracked
     * container failed.
     */
    private var rootView: View? = null
    private var addressParam: AddressParam<*, *>? = null
    /**
     * List order sets the top-to-bottom layout order and the order in which results and destroy
     * calls are dispatched.
     */
    private val settingItemArray: MutableList<ICommuteItemContainer> = ArrayList<ICommuteItemContainer>()

    /**
     * 加载状态成员变量
     * 0 表示正在加载
     * 1 表示加载失败
     * 2 表示加载成功
     *
     */
    private val itemsLoadStatus: ArrayMap<ICommuteItemContainer, Int> = ArrayMap<ICommuteItemContainer, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarVisibility(View.VISIBLE)

        setTitle(getString(R.string.poi_one_commuting_info_settings))
        setContentView(R.layout.activity_commute_settings)

        rootLayout?.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.color_fff5f6fa, null))

        rootView = findViewById(R.id.commute_activity_root_view)
        val containerLayout: LinearLayout = findViewById(R.id.commute_activity_item_container)

        var param: AddressParam<*, *>? = null
        val intent: Intent? = intent
        if (intent != null) {
            // A missing or null extra leaves param null, and the activity then finishes before any
            // container is created.
            param = intent.getSerializableExtra("ExtraAddressParam") as AddressParam<*, *>?
            val extraTheme = intent.getSerializableExtra("extraTheme") as DidiAddressTheme?
            if (extraTheme != null) {
                contentLayout?.setBackgroundColor(extraTheme.defaultBackgroundColor)
            }
        }
        PoiLogger.debug(TAG, "onCreate() mAddressParam=null? " + (this.addressParam == null))
        if (param == null) {
            finish()
            return
        }
        this.addressParam = param

        // Containers must be added and inflated before loadContentView, because that call only
        // tracks containers already in this list.
        settingItemArray.add(CommonAddressContainer(this))
        settingItemArray.add(TripRemindContainer(this))
        settingItemArray.add(InfoGatheringExplainContainer(this))
        for (itemContainer: ICommuteItemContainer in settingItemArray) {
            val inflater: LayoutInflater = LayoutInflater.from(this)
            itemContainer.inflate(inflater, containerLayout, param)
        }
        loadContentView(null)
    }

    override fun loadContentView(savedInstanceState: Bundle?) {
        PoiLogger.debug(TAG, "loadContentView() ")
        showNormalContentView()
        showLoadingView(true, DialogInterface.OnCancelListener { finish() })
        // Statuses are reset here, so only load results arriving after this call are counted.
        itemsLoadStatus.clear()
        for (itemContainer: ICommuteItemContainer in settingItemArray) {
            // Containers that need no load are never tracked, so they cannot hold the loading
            // dialog open.
            if (itemContainer.needsLoad()) {
                itemsLoadStatus.put(itemContainer, LOAD_STATUS_IDLE)
            }
        }
    }

    override fun getHostActivity(): Activity {
        return this
    }

    override fun showLoadingView(cancelable: Boolean, listener: DialogInterface.OnCancelListener?) {
        showProgressDialogV2(getString(R.string.poi_one_address_base_activity_waiting), cancelable)
    }

    override fun hideLoadingView() {
        dismissProgressDialogV2()
    }

    override fun notifyDeleteHomeOrCompanyAddress() {
        val intent: Intent = Intent()
        // Code -1 is sent to local receivers of this action; LocalBroadcastManager delivers only
        // within this process.
        intent.setAction("sdk_address_home_and_company_selected_action")
        intent.putExtra("code", -1)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        PoiLogger.debug("CommuteSettingsActivity", "setResultBack sendBroadcast homeAndCompany")
    }

    override fun onInitLoadResult(container: ICommuteItemContainer, success: Boolean) {
        PoiLogger.debug(TAG, "onInitLoadResult() container== " + container + "  success== " + success)
        // The result replaces the container's idle entry; a repeated report simply overwrites the
        // earlier status.
        itemsLoadStatus.put(container, if (success) LOAD_STATUS_SUCCESS else LOAD_STATUS_FAILED)
        updateView()
    }

    /**
     * 当初始数据加载完毕后主页面的显示，由于主页面的几个功能是各自独立的，因此各个模块都加载完毕之前不显示
     */
    private fun updateView() {
        PoiLogger.debug(TAG, "updateView() mItemsLoadStatus size== " + itemsLoadStatus.size)
        // Example: A and B need loading, giving {A:0, B:0}; A succeeds, giving {A:2, B:0}, and
        // this returns early; B then fails, giving {A:2, B:1}, so the dialog is hidden and the
        // empty view is shown.
        if (itemsLoadStatus.containsValue(LOAD_STATUS_IDLE)) {
            return
        }
        hideLoadingView()
        // One failed container is enough to show the empty view instead of the list.
        if (itemsLoadStatus.containsValue(LOAD_STATUS_FAILED)) {
            showBlankView()
        } else {
            showExceptionView()
        }
    }

    /**
     * 开始加载时显示内容区域，但先隐藏设置列表
     */
    private fun showNormalContentView() {
        // The content area is shown while the list root stays gone, so half-loaded items are not
        // visible behind the dialog.
        showContentView()
        rootView?.setVisibility(View.GONE)
    }

    /**
     * 有模块加载失败时，显示空状态界面
     */
    private fun showBlankView() {
        showEmptyView()
    }

    /**
     * 所有模块都加载成功后，显示设置列表
     */
    private fun showExceptionView() {
        showContentView()
        rootView?.setVisibility(View.VISIBLE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every container receives every result, so each one has to check requestCode itself.
        for (itemContainer: ICommuteItemContract.ICommuteItemContainer in settingItemArray) {
            itemContainer.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 means no enter animation for the screen underneath; this activity slides out
        // to the right.
        overridePendingTransition(0, R.anim.poi_one_address_right_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so that each container can release its own resources.
        for (iCommuteItemContainer in settingItemArray) {
            iCommuteItemContainer.onDestroy()
        }
    }

    companion object {
        private const val TAG = "CommuteSettingsActivity"

        /**
         * These are the 0/1/2 values described on itemsLoadStatus, which updateView checks with
         * containsValue.
         */
        private const val LOAD_STATUS_IDLE = 0
        private const val LOAD_STATUS_FAILED = 1
        private const val LOAD_STATUS_SUCCESS = 2
    }
}
