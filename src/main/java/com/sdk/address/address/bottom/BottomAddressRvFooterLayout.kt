/*
 * Footer view for an address list that holds three optional sections: a map-select entrance, an
 * add-new-address footer and a wrong-report blank. Callers show or hide each section separately.
 * Both constructors inflate the layout and bind the views, so the setters can be called as soon as
 * the view exists. Call init before enabling the add-new-address footer, because that step passes
 * the stored selection param to the footer.
 */
package com.sdk.address.address.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible

import com.sdk.address.R
import com.sdk.address.util.NestScrollViewExposeHelper
import com.sdk.address.waypointV6.widget.AddNewAddressFooter
import com.sdk.poibase.PoiSelectParam

class BottomAddressRvFooterLayout : LinearLayout {



    /**
     * This stays null until init runs. setAddNewAddressEnable passes whatever value it holds at
     * that moment to the footer.
     */
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    private lateinit var mapSelectEntranceView: ViewGroup

    private lateinit var mAddNewAddressFooter: AddNewAddressFooter

    private lateinit var wrongReportBlank: View

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // The layout is inflated directly into this LinearLayout, so the views looked up below are
        // its children. requireViewById throws if any of them is missing.
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_address_rv_footer_view, this)

        mapSelectEntranceView = requireViewById(R.id.poi_one_address_rv_footer_map_select_entrance)
        mAddNewAddressFooter = requireViewById(R.id.poi_one_address_rv_footer_new_address)
        wrongReportBlank = requireViewById(R.id.poi_one_address_rv_footer_wrong_report_blank)

    }

    fun init(param: PoiSelectParam<*, *>?) {
        this.poiSelectParam = param
    }

    fun setMapEntranceViewEnable(enable: Boolean) {
        if (enable) {
            mapSelectEntranceView.isVisible = true
        } else {
            mapSelectEntranceView.isVisible = false
        }
    }

    fun setMapEntranceViewClickListener(listener: OnClickListener) {
        mapSelectEntranceView.setOnClickListener(listener)
    }

    /**
     * Enabling shows the footer, gives it the current param and search id, and registers it with
     * the helper. Disabling hides it and unregisters it from the same helper.
     */
    fun setAddNewAddressEnable(enable: Boolean, helper: NestScrollViewExposeHelper, searchId: String = "") {
        if (enable) {
            mAddNewAddressFooter.isVisible = true
            mAddNewAddressFooter.setPoiParam(poiSelectParam)
            mAddNewAddressFooter.setSearchId(searchId)
            helper.registListener(mAddNewAddressFooter)
        } else {
            mAddNewAddressFooter.isVisible = false
            helper.unregistListener(mAddNewAddressFooter)
        }
    }

    fun setWrongReportBlankEnable(enable: Boolean) {
        if (enable) {
            wrongReportBlank.isVisible = true
        } else {
            wrongReportBlank.isVisible = false
        }
    }

    companion object {
        private const val TAG = "BottomAddressRvFooterLayout"
    }
}
