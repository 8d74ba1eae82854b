/*
 * Shows a payment bill area in one of three states: a loading animation, a tappable error view, or
 * a list of fee rows. Each show method removes the current children before adding its own view, so
 * only one state is on screen at a time. The error view sends a refresh intent through the subject
 * passed to setPublishSubject. The success path sets a title row in the model's fee list before
 * passing that list to FeeDetailAdapter.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.IPublishSubject as PublishSubjectSetter
import com.kf.universal.pay.onecar.manager.impl.BillIntent as UniversalBillIntent
import com.kf.universal.pay.onecar.util.dpToPx
import com.kf.universal.pay.onecar.view.listener.IUniversalBillView
import com.kf.universal.pay.sdk.method.model.FeeDetail
import com.kf.universal.pay.sdk.method.model.FeeDetailStyle
import com.kf.universal.pay.sdk.method.model.PayBillDetail

import io.reactivex.subjects.PublishSubject

/**
 * 通用化账单模块View
 */
class KfPaymentBillView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : FrameLayout(context, attrs), PublishSubjectSetter<UniversalBillIntent>, IUniversalBillView {

    /**
     * Stays null until setPublishSubject is called, so error taps before that emit nothing.
     */
    private var mPublishSubject: PublishSubject<UniversalBillIntent>? = null

    override fun getView(): View {
        return this
    }

    /**
     * Always returns false; this view keeps no expanded state.
     */
    override fun isExpanded(): Boolean {
        return false
    }

    override fun showBillLoading() {
        removeAllViews()
        val loadingView = LayoutInflater.from(context).inflate(R.layout.kf_payment_bill_loading_layout, null)
        val ivLoading = loadingView.findViewById<ImageView>(R.id.iv_loading)
        // The loading image's drawable must be an AnimationDrawable, and it only animates after
        // this explicit start.
        val anim = ivLoading.drawable as AnimationDrawable
        anim.start()
        // The loading and error views share the same fixed 94 dp height.
        this.addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, 94.dpToPx()))
    }

    override fun showBillFail() {
        removeAllViews()
        val errorView = LayoutInflater.from(context).inflate(R.layout.kf_payment_bill_error_layout, null)
        // A tap anywhere on the error view asks the listener to reload the bill with
        // RefreshBillIntent(true).
        errorView.setOnClickListener { mPublishSubject?.onNext(UniversalBillIntent.RefreshBillIntent(true)) }
        this.addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, 94.dpToPx()))
    }

    override fun showBillSuccess(detailModel: PayBillDetail?) {
        if (detailModel == null) {
            // A null model is shown as the error state.
            showBillFail()
            return
        }
        val billList = detailModel.feeDetailList
        val params = com.kf.universal.base.params.UniversalPayContext.currentPayParams()
        // Third-party payments get the pre-discount total inserted as the title row
        if (params?.isThird == true && !com.kf.universal.base.params.UniversalPayContext.isTotalFeeHidden()) {
            val oldFeeDetail = FeeDetail()
            oldFeeDetail.desc = detailModel.totalFeeDesc
            // The currency suffix is appended only when the value lacks it, e.g. "30" becomes
            // "30元" while "30元" stays as is; a null value yields an empty string.
            oldFeeDetail.value = detailModel.totalFeeBeforeDiscount?.let { it + if (it.contains("元")) "" else "元" } ?: ""
            oldFeeDetail.style = FeeDetailStyle.TITLE_STYLE
            // If feeDetailList is null, nothing is inserted and the adapter receives null.
            billList?.add(0, oldFeeDetail)
        }else {
            // Otherwise the first existing row is restyled as the title, and an empty or null list
            // is left as is.
            billList?.getOrNull(0)?.style = FeeDetailStyle.TITLE_STYLE
        }
        val listView = RecyclerView(context)
        listView.layoutManager = LinearLayoutManager(listView.context, LinearLayoutManager.VERTICAL, false)
        listView.adapter = FeeDetailAdapter(billList)
        // Old children are removed only after the list is built, so the previous state stays
        // visible until then.
        removeAllViews()
        this.addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setPublishSubject(subject: PublishSubject<UniversalBillIntent>) {
        mPublishSubject = subject
    }
}
