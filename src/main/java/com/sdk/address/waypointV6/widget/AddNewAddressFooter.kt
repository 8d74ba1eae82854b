/*
 * A footer row whose add-new title, when tapped, files an add-new-address report and logs a
 * waypoint-add click. It also logs a show event when the expose helper calls back. Callers should
 * set the select params and search id before either event fires, since every event reads both.
 * Either value may still be null at that point.
 */
package com.sdk.address.waypointV6.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.R
import com.sdk.address.address.AddressTrack
import com.sdk.address.report.AddressReport
import com.sdk.address.util.NestScrollViewExposeHelper
import com.sdk.poibase.PoiSelectParam

class AddNewAddressFooter @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener, NestScrollViewExposeHelper.OnExposeListener {

    private var poiSelectParam: PoiSelectParam<*, *>? = null
    private var searchId: String? = null

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_footer_add_new_address, this)
        requireViewById<View>(R.id.report_add_new_title).setOnClickListener(this)
    }

    fun setPoiParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    fun setSearchId(searchId: String) {
        this.searchId = searchId
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.report_add_new_title) {
            val paramMap = hashMapOf<String, String?>()
            // When the params or their user callback are missing, the report map gets an empty
            // user id, while the track calls below get null.
            paramMap["userid"] = poiSelectParam?.getUserInfoCallback?.getUserId()?:""
            paramMap["location_type"] = "1"
            paramMap["entrance_type"] = "1"
            (context as? Activity)?.let {
                AddressReport.report(it, poiSelectParam, ReportEntry.DetailPageType.TYPE_ADD_NEW, null, paramMap)
            }

            AddressTrack.trackWaypointAddClick(poiSelectParam?.getUserInfoCallback?.getUserId(), searchId , 1, 1)
        }
    }

    /**
     * The expose helper watches this footer itself for visibility.
     */
    override fun getView():View = this

    override fun onExposed() {
        AddressTrack.trackWaypointAddShow(poiSelectParam?.getUserInfoCallback?.getUserId(), searchId, 1, 1)
    }
}
