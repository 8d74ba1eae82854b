/*
 * Shows an entry strip for reporting a wrong POI or adding a new one, and logs when it is seen and
 * clicked. showReportButton copies the inputs from a ShowParamBuilder into fields, shows the flows
 * that fit the entry type and wires their click handlers. Clicks on the add flow go to
 * AddressReport, and clicks on either report flow start ReportPoiActivity. EnterVisibleHelper
 * calls onVisibleCharged, which logs show events using the search id, params and type stored by
 * the last showReportButton call. hideReportButton clears the search data and hides the view.
 */
package com.sdk.address.report

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.VirtualLayout
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.R
import com.sdk.address.address.AddressTrack
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class ReportPoiButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : ConstraintLayout(context, attrs),
    EnterVisibleHelper.IVisibleChargedListener {

    private val addTv: TextView
    private val mTvPoiReportError: TextView
    private var mSelectDialog: Dialog? = null
    /**
     * Set by showReportButton and cleared by hideReportButton. Every show and click event is
     * logged with this value.
     */
    private var mSearchId: String? = null
    /**
     * Sent to ReportPoiActivity as the "rpc_poi_list" extra. It can be null.
     */
    private var mAddresses: ArrayList<RpcPoi>? = null
    /**
     * Supplies the user id for tracking and clicks. hideReportButton does not clear it, so it
     * keeps its value after a hide.
     */
    private var mParams: PoiSelectParam<*, *>? = null
    // 1: sug 页入口(from_sug)，其他值: rec 入口(from_rec)
    private var mButtonType = 0

    /**
     * Updated by the attach and detach callbacks, so that hideReportButton only dismisses the
     * dialog while the view is attached.
     */
    private var isAttachToWindow = false

    /**
     * The layout is inflated into this view before the findViewById lookups, which would fail
     * without it. The view then registers itself to receive visibility changes.
     */
    init {
        setBackgroundResource(R.drawable.sug_wrong_report_button_bg)
        inflate(context, R.layout.view_wrong_report_button, this)
        addTv = findViewById(R.id.wrong_report_addTv)
        mTvPoiReportError = findViewById(R.id.wrong_report_reportContent)
        EnterVisibleHelper(this).setOnVisibleChargedListener(this)
    }

    /**
     * When the view becomes visible, this always logs one entrance show, with 0 for type 1 and 7
     * for any other type. It logs a second show with 6 only if the add flow is visible. For
     * example, type 2 logs 7 and then 6, while type 1 logs only 0. The uid is null until
     * showReportButton has stored params.
     */
    override fun onVisibleCharged(visible: Boolean) {
        if (DEBUG) {
            Log.i(TAG,"onVisibleCharged() visible== $visible")
        }
        if (visible) {
            val uid = mParams?.getUserInfoCallback?.getUserId()

            if (DEBUG) {
                Log.i(TAG, "onVisibleCharged() uid== $uid  mSearchId== $mSearchId")
            }

            AddressTrack.trackPoiReportEntranceShow(
                uid,
                mSearchId,
                if (mButtonType == 1) {
                    0
                } else {
                    7
                },
                mButtonType)
            val llAdd = findViewById<VirtualLayout>(R.id.wrong_report_flow_add)
            if (llAdd.visibility == View.VISIBLE) {
                AddressTrack.trackPoiReportEntranceShow(
                    uid,
                    mSearchId,
                    6,
                    mButtonType)
            }
        }
    }


    /**
     * With no host activity this returns at once, so the stored fields and the visibility stay as
     * they were.
     */
    fun showReportButton(paramBuilder: ShowParamBuilder) {
        val activity = paramBuilder.getHostActivity()
        if (activity == null) {
            return
        }
        if (DEBUG) {
            Log.i(TAG, "showReportButton() 展示上报按钮")
        }

        mParams = paramBuilder.getPoiSelectParam()
        mSearchId = paramBuilder.getSearchId()
        mAddresses = paramBuilder.getAddresses()
        mButtonType = paramBuilder.getType()

        // Type 1 shows only the V2 report flow and its description. Any other type shows the add
        // flow, the divider and the V1 report flow.
        val llAdd = findViewById<VirtualLayout>(R.id.wrong_report_flow_add)
        llAdd.visibility = if (mButtonType == 1) GONE else VISIBLE
        val reportTypeLine = findViewById<View>(R.id.wrong_report_center_divider)
        reportTypeLine.visibility = llAdd.visibility
        val llReportV1 = findViewById<VirtualLayout>(R.id.wrong_report_flow_report)
        llReportV1.visibility = if (mButtonType == 1) GONE else VISIBLE
        val llReportV2 = findViewById<VirtualLayout>(R.id.wrong_report_flow_reportV2)
        llReportV2.visibility = if (mButtonType == 1) VISIBLE else GONE
        val reportV2Desc = findViewById<View>(R.id.wrong_report_reportContentV2Desc)
        reportV2Desc.visibility = llReportV2.visibility
        this.visibility = View.VISIBLE
        // The host activity, params and user id are read when the click happens, not when the
        // listener is set. The click does nothing if the activity or params are missing or the
        // user id is empty.
        llAdd.setOnClickListener {
            Triple(
                paramBuilder.getHostActivity(),
                mParams,
                mParams?.getUserInfoCallback?.getUserId() ?: ""
            )
                .let {
                    val (hostActivity, poiSelectParam, uid) = it
                    if (hostActivity == null || TextUtils.isEmpty(uid) || poiSelectParam == null) {
                        return@let
                    }
                    // The report call receives location_type "6", entrance_type set to the
                    // builder's type as text (for example "2"), and the user id.
                    val locationData = HashMap<String, String>()
                    locationData["location_type"] = "6"
                    locationData["entrance_type"] = paramBuilder.getType().toString()
                    locationData["userid"] = uid as String
                    AddressReport.report(
                        hostActivity,
                        poiSelectParam,
                        ReportEntry.DetailPageType.TYPE_ADD_NEW,
                        null,
                        locationData)
                    AddressTrack.trackPoiReportEntranceClick(
                        uid,
                        mSearchId,
                        6,
                        mButtonType)
                }
        }

        // Both report flows share this listener. It ignores the click when there is no activity or
        // the user id is empty. It then tags the launch with "from_sug" for type 1 and "from_rec"
        // for any other type, matching the field comment above.
        val reportClickListener: (View) -> Unit = { _ ->
            Pair(paramBuilder.getHostActivity(), mParams?.getUserInfoCallback?.getUserId() ?: "")
                .let {
                    val (startActivity, userId) = it
                    if (startActivity == null || TextUtils.isEmpty(userId)) return@let
                    val intent = getReportPoiActivityIntent()
                    intent.putExtra(
                        "from_page",
                        if (paramBuilder.getType() == 1) "from_sug" else "from_rec")
                    startActivity.startActivity(intent)
                    AddressTrack.trackPoiReportEntranceClick(
                        userId,
                        mSearchId,
                        if (mButtonType == 1) 0 else 7,
                        mButtonType)
                }
        }
        llReportV1.setOnClickListener(reportClickListener)
        llReportV2.setOnClickListener(reportClickListener)
    }

    /**
     * Builds an explicit intent to ReportPoiActivity. The current params and address list travel
     * as extras, and either one may be null.
     */
    private fun getReportPoiActivityIntent(): Intent {
        return Intent().also {
            it.setClass(context, ReportPoiActivity::class.java)
            it.putExtra("poi_select_param ", mParams)
            it.putExtra("rpc_poi_list", mAddresses)
        }
    }


    /**
     * Collects the inputs for showReportButton. Each setter returns the same builder, so calls can
     * be chained. The type defaults to 0, which counts as the rec entrance.
     */
    class ShowParamBuilder {

        private var mActivity: Activity? = null
        private var mParam: PoiSelectParam<*, *>? = null
        private var searchId: String? = null
        private var mAddresses: ArrayList<RpcPoi>? = null
        private var type: Int = 0

        fun setHostActivity(activity: Activity?): ShowParamBuilder {
            this.mActivity = activity
            return this
        }

        fun setPoiSelectParam(param: PoiSelectParam<*, *>): ShowParamBuilder {
            this.mParam = param
            return this
        }

        fun setAddresses(adresses: ArrayList<RpcPoi>?): ShowParamBuilder {
            this.mAddresses = adresses
            return this
        }

        fun setSearchId(searchId: String?): ShowParamBuilder {
            this.searchId = searchId
            return this
        }

        fun setType(type: Int): ShowParamBuilder {
            this.type = type
            return this
        }

        fun getHostActivity(): Activity? {
            return mActivity
        }

        fun getPoiSelectParam(): PoiSelectParam<*, *>? {
            return this.mParam
        }

        fun getAddresses(): ArrayList<RpcPoi>? {
            return this.mAddresses
        }

        fun getSearchId(): String? {
            return this.searchId
        }

        fun getType(): Int {
            return this.type
        }
    }

    /**
     * Clears the search id and addresses, but keeps the params and the type.
     */
    fun hideReportButton() {
        if (DEBUG) {
            Log.i(TAG, "hideReportButton() ")
        }
        this.mSearchId = null
        this.mAddresses = null
        visibility = GONE
        setOnClickListener(null)
        // The dialog is dismissed only when it exists, is showing and the view is still attached
        // to a window.
        if (mSelectDialog != null && mSelectDialog!!.isShowing && isAttachToWindow) {
            mSelectDialog?.dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachToWindow = false
    }

    companion object {
        /**
         * All logging in this class is skipped while this flag is false.
         */
        private val DEBUG = false
        private const val TAG = "ReportPoiButtonView"
    }


}
