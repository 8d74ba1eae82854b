/*
 * Builds the header shown above a bottom address list: it inflates one layout, then shows or hides
 * a home/company shortcut row, a backup-address switch, a search-record switch, a tip text line, a
 * tips bar and an extra view fetched from AddressManager. Call init with a hash code and
 * PoiSelectParam first, because click tracking, login, the search-record switch and the tips bar
 * read poiSelectParam and skip their work while it is null. A chosen address goes out through
 * addressSelectedListener, while type clicks and backup-switch changes go to
 * bottomAddressPresenter. While the carpool view is present, the tips layout and tips bar stay
 * hidden.
 */
package com.sdk.address.address.bottom

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.didi.sdk.util.SharedPreferenceUtil
import com.didi.sdk.view.dialog.CommonDialog
import com.sdk.address.AddressManager
import com.sdk.address.R
import com.sdk.address.address.bottom.type.PoiSelectType
import com.sdk.address.address.confirm.destination.DestinationTrack
import com.sdk.address.address.confirm.search.widget.SearchAddressTopTipView
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView
import com.sdk.address.address.widget.CommonAddressView
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.address.AddressTrack
import com.sdk.address.commmomaddress.view.CommonAddressFragment
import com.sdk.address.util.IndvTrack
import com.sdk.address.util.PoiConverter
import com.sdk.address.waypointV6.track.WayPointTrackV6
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.recsug.TipsBarInfo
import com.sdk.poibase.model.recsug.TipsInfo

/**
 * Both constructors run initView, so every lateinit child view is bound before any public method
 * can be called.
 */
class BottomAddressRvHeaderLayout : LinearLayout {
    /**
     * 顶部容器
     */
    private lateinit var headerContainer: LinearLayout

    /**
     * 公司家通栏
     */
    private lateinit var commonAddressLayout: ViewGroup

    /**
     * 公司家内容
     */
    private lateinit var commonAddressView: CommonAddressView

    /**
     * 备份地址
     */
    internal lateinit var backupService: CommonAddressBackupServerLayout

    /**
     * 搜索记录开关
     */
    internal lateinit var searchRecordSwitchView: SearchRecordSwitchView

    /**
     * 顶部提示条容器
     */
    private lateinit var tipsLayout: ViewGroup

    /**
     * 召回文案
     */
    private lateinit var sugTipView: TextView

    /**
     * 召回文案分割线
     */
    private lateinit var sugTipLine: View

    /**
     * 顶部提示条
     */
    private lateinit var tipsBarView: SearchAddressTopTipView

    /**
     * 错误上报标题
     */
    private lateinit var wrongReportTitle: LinearLayout

    internal var addressSelectedListener: AddressSelectedListener? = null
    internal var bottomAddressPresenter: IBottomAddressPresenter? = null
    internal var poiSelectParam: PoiSelectParam<*, *>? = null
    /**
     * Key used to look up the carpool view in AddressManager; only init sets it.
     */
    private var hashCode = 0
    internal var hostActivity: Activity? = null

    private var commonAddressFragment: CommonAddressFragment? = null

    /**
     * 界面标识
     */
    internal var poiSelectType: PoiSelectType = PoiSelectType.POI_SELECT
    var isShowSearchRecord = false



    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflating with this as parent attaches the layout's views directly to this LinearLayout,
        // and the findViewById calls below rely on their ids.
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_address_rv_header_view, this)
        headerContainer = findViewById(R.id.header_container_layout)
        commonAddressLayout = findViewById(R.id.layout_common_address_header)
        commonAddressView = findViewById(R.id.common_address_header)
        backupService = findViewById(R.id.backup_server)
        searchRecordSwitchView = findViewById(R.id.search_record_view)
        tipsLayout = findViewById(R.id.layout_tips)
        sugTipView = findViewById(R.id.sug_tips)
        sugTipLine = findViewById(R.id.sug_tips_line)
        tipsBarView = findViewById(R.id.tips_bar)
        wrongReportTitle = findViewById(R.id.wrong_report_title)

        initCompanyAndHomeListener()
    }

    private fun initCompanyAndHomeListener() {
        commonAddressView.setClickAddressCallback(object : CommonAddressView.ClickAddressCallback {

            override fun onCommonAddressClick(commonAddress: RpcCommonPoi) {
                // With a null poiSelectParam a home/company click is ignored completely: nothing
                // is tracked and no address is selected.
                if (poiSelectParam != null) {
                    // Only the tracking call depends on the page type; for any other type nothing
                    // is tracked, but the address is still selected below.
                    when (poiSelectType) {
                        PoiSelectType.POI_SELECT -> AddressTrack.trackCommonAddressClick(poiSelectParam!!, commonAddress)
                        PoiSelectType.WAY_POINT -> {
                            WayPointTrackV6.trackCommonAddressClick(poiSelectParam!!, commonAddress)
                        }
                        PoiSelectType.DESTINATION_CONFIRM -> {
                            DestinationTrack.trackCommonAddressClick(poiSelectParam!!, commonAddress)
                        }
                        PoiSelectType.DEPARTURE_CONFIRM -> {
                            IndvTrack.trackCommonAddressClick(poiSelectParam!!, commonAddress)
                        }
                        else -> {}
                    }

                    // The clicked common address is converted to an RpcPoi before it reaches the
                    // listener, with true as the second argument.
                    addressSelectedListener?.onAddressSelected(PoiConverter.toRpcPoi(commonAddress), true)
                }
            }

            override fun onCommonAddressTypeClick(requestCode: Int) {
                // poiSelectParam is passed even when it is null, so the presenter must handle that
                // case.
                bottomAddressPresenter?.onCommonAddressTypeClick(poiSelectParam, requestCode)
            }

        })
    }

    fun setPoiSelectType(type: PoiSelectType) {
        this.poiSelectType = type
    }

    fun setAddressSelectedListener(addressSelectedListener: AddressSelectedListener?) {
        this.addressSelectedListener = addressSelectedListener
    }

    fun setAddressPresenter(presenterBottom: IBottomAddressPresenter?) {
        this.bottomAddressPresenter = presenterBottom
    }

    fun setHostActivity(activity: Activity) {
        hostActivity = activity
        commonAddressView.setHostActivity(activity)
    }

    fun toLogin() {
        // Login is requested only when both the activity and the param are set; the coordinates
        // fall back to 0.0 when currentAddress is null.
        if (hostActivity != null && poiSelectParam != null) {
            poiSelectParam!!.managerCallback
                    ?.requestLogin(hostActivity!!, poiSelectParam!!.currentAddress?.lat
                            ?: 0.0, poiSelectParam!!.currentAddress?.lng
                            ?: 0.0, hostActivity!!.packageName)
        }
    }

    fun init(hashCode: Int, param: PoiSelectParam<*, *>?) {
        this.hashCode = hashCode
        this.poiSelectParam = param
        // hashCode must be stored before this call, because the carpool view lookup uses it.
        initCarPoolTipsView()
        commonAddressView.setPoiSelectParam(param)
    }

    private fun initCarPoolTipsView() {
        carPoolTipView = AddressManager.getInstance().getView(hashCode)
        // The parent check stops the view from being added a second time on a repeated init, which
        // ViewGroup.addView would reject. The view is inserted at index 0, the top of the header,
        // and stays GONE until upDateCarPoolTipsViewShow(false).
        if (carPoolTipView != null && carPoolTipView!!.parent == null) {
            carPoolTipView!!.visibility = GONE
            headerContainer.addView(carPoolTipView!!, 0)
        }
    }

    private var carPoolTipView: View? = null

    fun setSearchRecordView(isShow: Boolean) {

        // With a null poiSelectParam nothing changes, and the switch keeps whatever visibility it
        // had.
        if (poiSelectParam != null) {
            if (isShow && poiSelectParam!!.getUserInfoCallback != null) {
                // Showing the switch stores the current time under "SEARCH_RECORD_SWITCH" plus the
                // user id, so each user has a separate timestamp. Without getUserInfoCallback the
                // switch is hidden, the same as when isShow is false.
                SharedPreferenceUtil.put(context, "SEARCH_RECORD_SWITCH" + poiSelectParam!!.getUserInfoCallback!!.getUserId(), System.currentTimeMillis())
                searchRecordSwitchView.setVisibility(View.VISIBLE)
                searchRecordSwitchView.setOnSwitchListener(SearchRecordSwitchClickListener(poiSelectParam!!, this, isShow))
            } else {
                searchRecordSwitchView.visibility = GONE
            }
        }
    }

    fun setTipsLayoutViewShow(isShow: Boolean) {
        // For example, isShow true with a carpool view present still gives GONE.
        val show = isShow && carPoolTipView == null
        tipsLayout.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun setSugTipsBar(tipsBarInfo: TipsBarInfo?, searchId: String?) {
        // Returns before touching the bar, so with no param even clear leaves the bar as it was.
        val poiSelectParam = this.poiSelectParam ?: return

        // The bar is visible only when there is data and no carpool view; setData is still called
        // with null so the bar can reset itself.
        tipsBarView.visibility = if (tipsBarInfo != null && carPoolTipView == null) View.VISIBLE else View.GONE
        tipsBarView.setData(tipsBarInfo, BottomAddressRvHeaderLayoutSetSugTipsBarInlinedLetLambda1(poiSelectParam, this, tipsBarInfo, searchId), TipsBarClickListener(poiSelectParam, this, tipsBarInfo, searchId))
    }

    /** Clears the input's tips: the tips bar and the recall text. */
    fun clear() {
        setSugTipsBar(null, null)
        setAddressSugTips(null)
    }

    fun setCommonAddressViewShow(isShow: Boolean) {
        commonAddressLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 召回文案
     *
     * @param tips    召回文案 数据
     */
    fun setAddressSugTips(tips: TipsInfo?) {
        // Null or empty content hides the text and its divider but leaves tipsLayout's visibility
        // and background as they were. Color.parseColor reads strings such as "#RRGGBB".
        if (tips != null && !TextUtils.isEmpty(tips.content)) {
            sugTipView.text = tips.content
            sugTipView.setTextColor(Color.parseColor(tips.content_color))
            tipsLayout.setBackgroundColor(Color.parseColor(tips.background_color))
            sugTipLine.visibility = View.VISIBLE
            sugTipView.visibility = View.VISIBLE
        } else {
            sugTipLine.visibility = View.GONE
            sugTipView.visibility = View.GONE
        }
    }

    fun updateHomeAddress(homeAddress: RpcCommonPoi?) {
        commonAddressView.setHomeAddress(homeAddress)
    }

    /**
     * @param companyAddress 公司
     */
    fun updateCompanyAddress(companyAddress: RpcCommonPoi?) {
        commonAddressView.setCompanyAddress(companyAddress)
    }

    /**
     * @param switchOn 备份地址开关状态
     */
    fun showBackupServerLayout(show: Boolean, switchOn: Boolean, fragmentManager: FragmentManager?) {
        // The switch state is applied only when the row is shown; hiding the row keeps the earlier
        // state.
        if (show) {
            backupService.visibility = View.VISIBLE
            backupService.setBackupServerSwitch(switchOn)
        } else {
            backupService!!.visibility = View.GONE
        }
        // Every call installs a new listener that replaces the old one, so the dialog always uses
        // the latest fragmentManager.
        backupService!!.setOnSwitchClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Turning the switch off needs confirmation, and it flips only when the positive
                // button is pressed. setCancelable(false) keeps the back key from dismissing the
                // dialog, so the user must pick a button. Turning the switch on happens at once.
                if (backupService.isBackupServerOn) {
                    val dialog = CommonDialog.Builder(context)
                            .setTitle(context.getString(R.string.sync_dialog_title_msg))
                            .setMessage(context.getString(R.string.sync_dialog_content_msg))
                            .setNegativeButton(context.getString(R.string.sync_dialog_cancel_msg), BackupDialogCancelListener)
                            .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                                dialog.dismiss()
                                // The switch is updated before the presenter is told, so presenter
                                // code that reads isSwitchOn sees the new value.
                                backupService.setBackupServerSwitch(false)
                                if (bottomAddressPresenter != null) {
                                    bottomAddressPresenter?.onBackupSwitchChanged(poiSelectParam, false)
                                }
                            }
                            .setCancelable(false)
                            .build()
                    dialog.show(fragmentManager!!, "sync_dialog_close_tag")
                } else {
                    // As in the off path, the switch is set before the presenter is notified.
                    backupService!!.setBackupServerSwitch(true)
                    if (bottomAddressPresenter != null) {
                        bottomAddressPresenter?.onBackupSwitchChanged(poiSelectParam, true)
                    }
                }
            }
        })
    }

    fun isSwitchOn(): Boolean {
        return backupService.isBackupServerOn
    }

    fun setBackupAddressSwitch(switchOn: Boolean) {
        backupService.setBackupServerSwitch(switchOn)
    }

    fun upDateCarPoolTipsViewShow(isRec: Boolean) {
        carPoolTipView?.let {
            // isRec true hides the carpool view and false shows it; with no carpool view nothing
            // happens.
            it.visibility = if (isRec) View.GONE else View.VISIBLE
        }
    }

    /** The POI page's names: the backup switch row, and the tips bar for an answer. */
    fun showBackupAddress(isShow: Boolean, switchOn: Boolean, fragmentManager: FragmentManager?) =
        showBackupServerLayout(isShow, switchOn, fragmentManager)

    /**
     * Alias kept so POI page callers can use their own name for setSugTipsBar.
     */
    fun showTipsBar(tipsBarInfo: TipsBarInfo?, searchId: String?) = setSugTipsBar(tipsBarInfo, searchId)

    /**
     * Stays false until showHint is called, and only showHint changes it.
     */
    private var hasMore = false

    /** Whether the list's answer said more pages can be asked for. */
    fun hasMoreData(): Boolean = hasMore

    /** A hint line over the list (none when empty), and whether more pages can be asked for. */
    fun showHint(hasMore: Boolean, hint: String?) {
        // The flag is stored even when the hint is empty.
        this.hasMore = hasMore
        sugTipView.text = hint
        val show = !TextUtils.isEmpty(hint)
        sugTipView.visibility = if (show) View.VISIBLE else View.GONE
        sugTipLine.visibility = sugTipView.visibility
        // showHint can make tipsLayout visible but never hides it. For example, hint "" sets the
        // text and its divider to GONE, and tipsLayout keeps its earlier visibility.
        if (show) {
            tipsLayout.visibility = View.VISIBLE
        }
    }

    fun setWrongReportTitleShow(enable: Boolean) {
        wrongReportTitle.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun updateCommonAddress(commonAddressList: ArrayList<RpcPoi>) {

    }

    companion object {
        private const val TAG = "BottomAddressRvHeaderLayout"
    }
}
