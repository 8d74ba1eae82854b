/*
 * A bottom picker dialog for choosing one order sort type, built on FreePicker with a titled
 * header and a cancel/confirm footer. The companion show creates the dialog with a listener,
 * injects the list and shows it. An index requested while the dialog is not visible is kept in
 * mTempSelectIndex and applied after the view is created. The index at open time is kept in
 * mInitSelectIndex. Confirm dismisses and then calls confirmSelection. onSelectConfirm reports the
 * first column's item and index to the listener.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.hundredthirtysixqveafzck

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.view.tools.ViewStyleUtil
import com.didi.sdk.foundation.tools.getAsPixels
import com.didi.sdk.foundation.tools.getAsString
import com.didi.sdk.foundation.tools.inflate
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.view.picker.FreePicker
import com.didi.sdk.view.picker.IPickerDataInject
import com.didi.sdk.view.picker.PickerStyle

/**
 * The constructor listener is stored in init and can be replaced later through setSelectListener.
 */
class OrderSortTypeDialog constructor(selectedListener: OnSelectedListener? = null) :
    FreePicker<OrderSelectorSortType>(),
    View.OnClickListener {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            data: List<OrderSelectorSortType>,
            selectedListener: OnSelectedListener
        ): OrderSortTypeDialog {
            val dlg = OrderSortTypeDialog(selectedListener)
            dlg.refreshData(data)
            dlg.show(fragmentManager, "orderRankDialog")
            return dlg
        }
    }

    private var selectedListener: OnSelectedListener? = null
    /**
     * Index selected when the view was created; cancel copies it back into mTempSelectIndex so a
     * reopened instance starts at the same row.
     */
    private var mInitSelectIndex: Int? = null
    /**
     * Pending index for a dialog that is not visible yet; it is consumed once in onViewCreated.
     */
    private var mTempSelectIndex: Int? = null
    private val mCancelBtn: KfTextView
    private val mConfirmBtn: KfTextView

    init {
        this.selectedListener = selectedListener
        val picker = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflate<View>()
        //标题
        picker.requireViewById<KfTextView>(R.id.titleView).text =
            R.string.hh_orderselector_pls_select_order_rank_type.getAsString()

        setHeaderView(picker)
        val bottom = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflate<View>()
        //取消
        mCancelBtn = bottom.requireViewById(R.id.cancelBtn)
        mCancelBtn.setOnClickListener(this)
        ViewStyleUtil.applyBackground(mCancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)
        //确定
        mConfirmBtn = bottom.requireViewById(R.id.confirmBtn)
        mConfirmBtn.apply {
            text = resources?.getString(R.string.confirm)
            setOnClickListener(this@OrderSortTypeDialog)
        }
        ViewStyleUtil.applyBackground(mConfirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)
        setBottomView(bottom)
        isCancelable = true
        setPickerStyle(PickerStyle().apply {
            backgroundResId = R.drawable.hh_bg_intercept_dialog
            padding = 0
            cornerRadius = R.dimen._17_5_dp.getAsPixels()
        })
    }

    override fun initView() {
        (rootView.findViewById<View>(R.id.time_picker) as? ViewGroup)?.let {
            it.layoutParams =
                it.layoutParams.also { layoutParam ->
                    layoutParam.height = R.dimen._167_5_dp.getAsPixels()
                }
        }
        super.initView()
    }

    fun setSelectListener(selectedListener: OnSelectedListener? = null) {
        this.selectedListener = selectedListener
    }

    fun refreshData(data: List<OrderSelectorSortType>) {
        setPickerData(object : IPickerDataInject<OrderSelectorSortType> {
            // The passed list is ignored and the captured data is always returned, so each
            // refreshData call replaces the whole source.
            override fun getData(list: List<OrderSelectorSortType>?): List<OrderSelectorSortType>? {
                return data
            }
        })
    }

    fun setSelection(selectIndex: Int) {
        // When visible and not being removed, the index goes to every picker column at once;
        // otherwise it waits for onViewCreated.
        if (isVisible && isRemoving.not()) {
            pickerViews?.forEach {
                it.setSelectedIndex(selectIndex)
            }
        } else {
            mTempSelectIndex = selectIndex
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // Example: setSelection(2) before show gives temp 2 and init 2, and the posted block then
        // selects row 2 and clears temp. Without a pending index, init is taken from the first
        // column's current selection.
        mTempSelectIndex?.apply {
            mInitSelectIndex = this
            // Posted to the view's queue so it runs after view creation finishes, when isVisible
            // can be true and setSelection applies directly.
            view.post {
                setSelection(this)
                mTempSelectIndex = null
            }
        } ?: let {
            val indexs = getSelectIndexes()
            mInitSelectIndex = indexs[0]
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                dismiss()
                confirmSelection()
            }
            R.id.cancelBtn -> {
                // 取消时恢复打开时的选中项
                mTempSelectIndex = mInitSelectIndex
                dismiss()
            }
        }
    }

    override fun onSelectConfirm(columnData: List<OrderSelectorSortType>?, columnIndex: IntArray?) {
        // Only the first column is used, and the !! operators throw if either argument is null.
        selectedListener?.onSortTypeSelected(columnData!![0], columnIndex!![0])
    }

    interface OnSelectedListener {
        fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any?
    }

    override fun dismiss() {
        // Dismisses only while attached and shown; runCatching swallows any exception from the
        // base dismiss.
        if (isAdded && isHidden.not()) {
            kotlin.runCatching {
                super.dismiss()
            }
        }
    }
}
