/*
 * Drives an arrival card and voice prompts for the active order's stopover points, in response to
 * two local broadcasts. The receiver matches the broadcast's stop id to a point in the cached
 * order and stores that order id and point as the current target. The 40 action reports arrival at
 * once, while the 200 action shows the card and speaks a prompt naming this stop and the next one.
 * An arrival report goes through OrderRequester, and an atomic flag lets only one request run at a
 * time. On success the cached stopover list is replaced, the card is hidden and a route map
 * refresh is broadcast.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.util.collection.CollectionUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.OrderServingTracker
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.model.NArriveStopoverPointResponse
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.IArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.request.OrderRequester
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.StopoverPoint
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Between a broadcast and the arrival request, the presenter holds the current order id and point;
 * both are set together in initData and cleared together in clearCardData.
 */
class ArriveStopoverPointPresenter(val mContext: Context) {
    private val TAG = "ArriveStopoverPointPresenter => "

    private var mView: IArriveStopoverPointView? = null

    private var mCurrentOrderId: String? = null
    private var mCurrentPoint: StopoverPoint? = null

    /**
     * Set before a request is sent and reset in both callbacks, so calls made while a request is
     * pending return early.
     */
    private val mIsRequesting = AtomicBoolean(false)

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (StringUtils.isEmpty(intent?.action)) return
            val action = intent?.action ?: return
            if (action == "action_arrived_pass_point_40"
                || action == "action_arrived_pass_point_200"
            ) {
                // When the extra is absent, -1 is used, and initData then returns unless some
                // cached point has that id.
                val stopoverId = intent.getIntExtra(
                    "order_stopover_point_id",
                    -1
                )
                initData(action, stopoverId)
            }
        }
    }

    fun setView(view: IArriveStopoverPointView) {
        this.mView = view
    }

    fun onCreatePage() {
        // Broadcasts reach initData only after this registration; onDestroyPage is the matching
        // unregister.
        mView?.setPresenter(this)
        BroadcastUtil.registerLocal(
            mReceiver,
            "action_arrived_pass_point_40",
            "action_arrived_pass_point_200"
        )
    }

    fun onDestroyPage() {
        // Clearing the current order and point makes any later handleArrivedStopoverPoint call
        // return early.
        clearCardData()
        BroadcastUtil.unregisterLocal(mReceiver)
    }

    /**
     * 初始化数据
     * @param action 广播动作
     * @param stopoverPointId 经过点序列号
     */
    private fun initData(action: String, stopoverPointId: Int) {
        // The order is read fresh from OrderCache on each broadcast; a missing order, empty id or
        // empty stopover list ends processing and leaves the current state as it was.
        val orderInfo = OrderCache.getInstance().getOrderById(OrderCache.getInstance().findAvailableOrderId()) ?: return
        if (StringUtils.isEmpty(orderInfo.mOrderId) || CollectionUtils.isEmpty(orderInfo.stopoverPoints)) {
            return
        }
        val pointInfo =
            orderInfo.stopoverPoints.firstOrNull { it.stopId == stopoverPointId }
        if (pointInfo == null) {
            Logger.getInstance().info(TAG, "命中的途经点信息在OrderCache中不存在")
            return
        }

        // The current state is replaced only once a point matches; for example, stop id 5 against
        // cached stops 3 and 5 selects stop 5.
        mCurrentOrderId = orderInfo.mOrderId
        mCurrentPoint = pointInfo

        // The 40 action reports arrival with status 1, so no loading dialog is shown; the 200
        // action only prepares the card and prompt.
        if (action == "action_arrived_pass_point_40") {
            handleArrivedStopoverPoint(1)
        } else if (action == "action_arrived_pass_point_200") {
            // By this point the current order and point have already been overwritten, even though
            // this branch returns while the card is showing.
            if (mView?.isShowing() == true) return
            mView?.refreshCardView(pointInfo.name)
            playArriveStopoverFor200Tts(orderInfo, stopoverPointId, pointInfo.name)
            showCardView(true)
            // 展示卡片埋点
            OrderServingTracker.trackMoreOfflineBtSwitch(mCurrentOrderId)
        }
    }

    /**
     * 显示卡片
     * @param isShow 是否显示
     */
    private fun showCardView(isShow: Boolean) {
        mView?.showView(isShow)
        // Hiding the card also clears the current data, so no arrival can be reported until
        // another broadcast sets a point.
        if (!isShow) clearCardData()
    }

    /**
     * 清除卡片数据
     */
    private fun clearCardData() {
        mCurrentOrderId = null
        mCurrentPoint = null
    }

    /**
     * 播放位于200米处的TTS语音
     * @param orderInfo 当前订单
     * @param currentStopoverId 当前经过点序列号
     * @param currentStopoverAddress 当前经过地地址
     */
    private fun playArriveStopoverFor200Tts(
        orderInfo: NOrderInfo,
        currentStopoverId: Int,
        currentStopoverAddress: String?
    ) {
        orderInfo.stopoverPoints ?: return
        val list = orderInfo.stopoverPoints
        // With stops [A, B, C] and current B, index 1 is below 2 and the next name is C; with
        // current C the order's mToAddr is used; an unmatched id gives -1 and picks A.
        val index =
            list.indexOfFirst { it.stopId == currentStopoverId }
        val nextStopoverName =
            if (index < list.size - 1) list[index + 1].name else orderInfo.mToAddr
        val ttsContent = mContext.getString(
            R.string.arrive_stopover_point_200m_tts_text,
            currentStopoverAddress, nextStopoverName
        )
        ColorResolver.getInstance().speak(ttsContent, 3)
    }

    /**
     * 到达经过地
     * @param status 到达状态，为2时请求期间显示加载框
     */
    fun handleArrivedStopoverPoint(status: Int) {
        // A report needs a current order id and point and no request in flight; otherwise the call
        // does nothing.
        if (StringUtils.isEmpty(mCurrentOrderId) || mCurrentPoint == null || mIsRequesting.get())
            return
        mIsRequesting.set(true)

        // Only status 2 shows the loading dialog and records the tracking event.
        if (status == 2) {
            ApiNavigator.getInstance().showLoading()
            OrderServingTracker.trackMoreOfflineBtShow(mCurrentOrderId)
        }
        val request = OrderRequester()
        request.arriveStopoverPoint(
            mCurrentOrderId!!, mCurrentPoint!!.stopId,
            status, object : NetCallback<NArriveStopoverPointResponse> {
                override fun onReceiveResponse(
                    tag: String?,
                    response: NArriveStopoverPointResponse?
                ) {
                    // Both callbacks release the loading dialog and the flag first, so an early
                    // return on a bad response still allows a retry.
                    dismissLoadingIfNeeded()
                    mIsRequesting.set(false)
                    Logger.getInstance().info(TAG, "arrivedStopoverPoint request success")
                    // When the response has a non-zero errno or no data, the card, the cache and
                    // the current state stay unchanged.
                    if (response?.data == null || response.errno != 0)
                        return
                    val ttsContent = response.data?.text
                    val pointList = response.data?.stopoverPoints
                    if (!StringUtils.isEmpty(ttsContent)) {
                        ColorResolver.getInstance()
                            .speak(ttsContent, 3)
                    }
                    //到达成功后刷新订单缓存和顶部途经点地图
                    val orderInfo = OrderCache.getInstance().getOrderById(OrderCache.getInstance().findAvailableOrderId())
                    // The cached stopover list is replaced wholesale by the server's list, which
                    // may be null.
                    orderInfo?.stopoverPoints = pointList
                    showCardView(false)
                    LocalBroadcastManager.getInstance(mContext)
                        .sendBroadcast(Intent("action_refresh_route_point_map"))
                }

                override fun onReceiveError(
                    tag: String?,
                    response: BaseNetResponse
                ) {
                    dismissLoadingIfNeeded()
                    mIsRequesting.set(false)
                    Logger.getInstance().info(TAG, "arrivedStopoverPoint request error = ${response.errno}")
                }

                // Because status is captured from the enclosing call, only the call that showed
                // the loading dialog hides it.
                private fun dismissLoadingIfNeeded() {
                    if (status == 2) {
                        ApiNavigator.getInstance().hideLoading()
                    }
                }
            }
        )
    }

    /**
     * 修改经过地点后，如果此时卡片的经过地不是当前正在显示的途经点，则隐藏卡片
     */
    fun dealModifyAfterCardView() {
        // The first point with status 0 is compared by poiId; if it matches the current point the
        // card stays, and otherwise, including a null poiId or no current point, the card is
        // hidden and the state cleared.
        val orderInfo = OrderCache.getInstance().getOrderById(OrderCache.getInstance().findAvailableOrderId())
        val pointInfo =
            if (orderInfo?.stopoverPoints != null) orderInfo.stopoverPoints.firstOrNull { it.status == 0 }
            else null
        val isModifyAfterCardView =
            pointInfo?.poiId != null && pointInfo.poiId == mCurrentPoint?.poiId
        if (isModifyAfterCardView)
            return
        showCardView(false)
    }
}
