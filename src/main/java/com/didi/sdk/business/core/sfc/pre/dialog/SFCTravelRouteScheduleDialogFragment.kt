/*
 * A bottom-anchored dialog that shows a route model's title and schedule list and, when the user
 * picks a schedule, asks the server to switch the trip's route. Callers build it with newInstance,
 * which packs the travel id and the serializable model into the arguments. onCreateView reads them
 * back, fills the views and reports the show to the tracker. A pick shows a global loading
 * indicator and sends the change request. On errno 0 the dialog dismisses itself, shows the
 * success toast and sends a local "action_order_change_route" broadcast; any other outcome shows
 * an error toast and leaves the dialog open.
 */
package com.didi.sdk.business.core.sfc.pre.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.business.core.sfc.pre.request.SFCRouteRequest
import com.didi.sdk.business.core.sfc.pre.track.SFCTravelRouteTracker
import com.didi.sdk.business.core.sfc.pre.view.SFCRouteDialogScheduleListView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.DrawableUtil
import com.didi.sdk.tools.utils.ColorUtil
import com.didi.sdk.tools.utils.DensityUtil
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

class SFCTravelRouteScheduleDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Besides labelling log text, this string is the fragment tag passed to show.
     */
    private val TAG = "TravelRouteNodeDialogFragment -> "
    private var travelId: String? = null
    private var dialogGradientView: View? = null
    private var dialogCloseIv: NetImageView? = null
    private var dialogTitleTv: KfTextView? = null
    private var dialogScheduleListView: SFCRouteDialogScheduleListView? = null
    private var routeModel: SFCRouteDialogModel? = null
    /**
     * Set through setOnCloseListener and consumed by dismissSelf, which clears it after the first
     * call.
     */
    private var onDismissListener:OnDismissListener? = null

    /**
     * 弹层关闭回调
     */

    interface OnDismissListener{
        fun onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the KfDialog theme with no title bar.
        setStyle(STYLE_NO_TITLE, R.style.KfDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Tapping outside does not close the dialog; the close button and a successful route
        // change call dismissSelf.
        dialog?.setCanceledOnTouchOutside(false)
        // The transparent window background lets the layout's own drawable show. Assigning the
        // edited attributes back through the setter applies the bottom gravity, full width,
        // wrapped height and slide animation to the window.
        dialog?.window?.run {

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                windowAnimations = R.style.HHBottomDialogAnimStyle
            }.also {
                attributes = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.hh_sfc_travel_route_schedule_dialog, container, false)
        dialogGradientView = view.findViewById(R.id.travel_route_dialog_gradient_view)
        dialogCloseIv = view.findViewById(R.id.travel_route_dialog_close_btn)
        dialogTitleTv = view.findViewById(R.id.travel_route_dialog_title_tv)
        dialogScheduleListView = view.findViewById(R.id.travel_route_dialog_schedule_list_view)
        dialogCloseIv?.setOnClickListener(this)
        // initData must run before initView, because initView reads the routeModel that initData
        // restores from the arguments.
        initData()
        initView()
        return view
    }

    private fun initData() {
        travelId = arguments?.getString("params_travel_id")
        // The safe cast yields null when the argument is missing or of another type; initView then
        // leaves the title and schedule list unset.
        routeModel = arguments?.getSerializable(ARGS_ROUTE_MODEL) as? SFCRouteDialogModel
        SFCTravelRouteTracker.trackDialogShow(travelId)
    }

    private fun initView() {
        // The theme color at 10% opacity is the gradient's color, so the band's tint follows the
        // configured theme.
        val gradientColor = ColorUtil.getColorWithAlpha(AccessKeyProvider.getInstance().getThemeColor(), 0.1F)
        dialogGradientView?.run {
            background = DrawableUtil.createGradientDrawable(
                GradientDrawable(),
                gradientColor,
                -1,
                GradientDrawable.Orientation.TOP_BOTTOM,
                DensityUtil.dp2px(10f),
                DensityUtil.dp2px(10f),
                0f,
                0f
            )
        }
        routeModel?.run {
            dialogTitleTv?.text = getTitle()
            dialogScheduleListView?.setScheduleData(getScheduleList(),object :
                SFCRouteDialogScheduleListView.OnScheduleSelectListener {
                // This travelId parameter shadows the field. The item's travelId and routeId go to
                // changeRoute, while the tracker gets the fragment's own travelId plus the item
                // name.
                override fun onScheduleSelect(travelId: String, routeId: String, name: String) {
                    this@SFCTravelRouteScheduleDialogFragment.changeRoute(travelId, routeId)
                    SFCTravelRouteTracker.trackDialogClick(this@SFCTravelRouteScheduleDialogFragment.travelId,name)
                }

            })
        }
    }

    /**
     * The request sends the fragment's travelId first, then the selected item's travelId and
     * routeId.
     */
    private fun changeRoute(travelId:String?,routeId:String?){
        ApiNavigator.getInstance().showLoading()
        SFCRouteRequest()
            .changeRoute(
                this.travelId,
                travelId,
                routeId,
            object : NetCallback<SFCChangeRouteResponse> {

                override fun onReceiveResponse(requestId: String?, o: SFCChangeRouteResponse?) {
                    // The error branch hides the loading indicator directly; on a response it is
                    // hidden inside handleChangeRouteResponse.
                    handleChangeRouteResponse(requestId,o as SFCChangeRouteResponse?)
                }

                override fun onReceiveError(requestId: String?, error: BaseNetResponse?) {
                    ApiNavigator.getInstance().hideLoading()
                    ToastManager.getInstance().showErrorToast(error?.errmsg)
                }

            })
    }

    private fun handleChangeRouteResponse(requestId: String?, changeRouteRsp: SFCChangeRouteResponse?) {
        ApiNavigator.getInstance().hideLoading()
        // A null response and a non-zero errno both count as failure; with a null response the
        // error toast gets a null message.
        if (changeRouteRsp != null && changeRouteRsp.errno == 0) {
            // On success the dialog is dismissed first, then the toast is shown and listeners of
            // the local broadcast are told that the order's route changed.
            dismissSelf()
            ToastManager.getInstance().showSuccessToast(changeRouteRsp.getData()?.getToastMsg())
            BroadcastUtil.sendLocalBroadcast(Intent("action_order_change_route"))
        }else{
            ToastManager.getInstance().showErrorToast(changeRouteRsp?.errmsg)
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        try {
            // Any exception thrown by show is logged rather than propagated, so the caller never
            // sees a failed show.
            show(fragmentManager, TAG)
        } catch (e: Exception) {
            Logger.getInstance().error( "TravelRouteNodeDialogFragment exception:$e")
        }
    }

    // 关闭弹层
    private fun dismissSelf() {
        // The listener is nulled after it runs, so a second dismissSelf only calls dismiss.
        if (onDismissListener != null) {
            onDismissListener?.onDismiss()
            onDismissListener = null
        }
        dismiss()
    }

    val isShowing: Boolean
        get() {
            val dialog = dialog
            // Reports true only when the dialog exists and is visible and the fragment is
            // attached.
            return dialog != null && dialog.isShowing && isAdded
        }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.travel_route_dialog_close_btn -> {
                // The close click is tracked under this literal label before the dialog closes.
                SFCTravelRouteTracker.trackDialogClick(travelId,"关闭")
                dismissSelf()
            }
            else -> {

            }
        }
    }

    companion object {

        private const val ARGS_ROUTE_MODEL = "args_route_model"

        /**
         * Either value may be null; a null model yields a dialog with no title or schedule list.
         */
        fun newInstance(travelId: String?, dialogModel: SFCRouteDialogModel?) : SFCTravelRouteScheduleDialogFragment{
            val args = Bundle()
            args.putString("params_travel_id", travelId)
            args.putSerializable(ARGS_ROUTE_MODEL, dialogModel)
            val fragment = SFCTravelRouteScheduleDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Returns this so the call can be chained onto newInstance before showDialog.
     */
    fun setOnCloseListener(listener:OnDismissListener?):SFCTravelRouteScheduleDialogFragment{
        this.onDismissListener = listener
        return this
    }
}
