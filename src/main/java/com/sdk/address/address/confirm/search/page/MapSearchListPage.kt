/*
 * Shows search results as a list that slides up over the map, and keeps the list and the map
 * markers in step with results from a DestinationAddressPresenter. reFreshContent copies the
 * param, marks the copy as a search and hands it to the presenter. The presenter answers through
 * the view callbacks: updateContentView fills the list and sends the same places to mapPresenter
 * as markers, while the progress, empty and error callbacks clear or replace the list. tryParam
 * keeps the last request so the error layout's retry can send it again. show and hide run
 * translation animations whose distance is the list's height.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import com.didi.common.map.Map
import com.didi.sdk.map.common.base.util.MapUtils
import com.didi.sdk.util.SystemUtil
import com.sdk.address.address.confirm.search.ISearchView
import com.sdk.address.address.confirm.search.page.map.ISearchMapElementControlIer
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchListLayout
import com.sdk.address.address.confirm.search.widget.PoiSelectAddressAdapter
import com.sdk.address.address.presenter.DestinationAddressPresenter
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

/**
 * @Desc 地图浮层列表的方案
 *
 */
class MapSearchListPage(
    map: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: ISearchView,
    searchMapElementControlIer: ISearchMapElementControlIer,
    private var mSearchListLayout: SearchListLayout,
    val onItemSelectedListener: PoiSelectAddressAdapter.OnItemSelectedListener?
) : BaseMapPage(map, mPoiSelectParam, searchView, searchMapElementControlIer),
    ISimpleAddressView {

    var presenter: DestinationAddressPresenter? = null

    //用来重新请求搜索逻辑的
    var tryParam: PoiSelectParam<*, *>? = null

    /**
     * The list only forwards item selection to the given listener, and its background fades from a
     * transparent tint at the top to white at the bottom.
     */
    init {
        //只关注Item选中
        mSearchListLayout.setOnItemSelectedListener(onItemSelectedListener)
        mSearchListLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#00E7EAF0"), Color.WHITE)
        )
    }

    override fun show(isAnimDelay: Boolean) {
        //确保地图可交互的
        mMap?.setInteractive(true)
        mMap?.setScaleVisible(true)
        super.show(isAnimDelay)
        showAnim(isAnimDelay)
        // Posting defers making the list visible until the queued layout work has run; the
        // slide-in animation has already started by then.
        mSearchListLayout.post {
            mSearchListLayout.visibility = View.VISIBLE
        }
        if (searchView.isShowingSearch) {
            // The 100 ms delay gives the list time to be measured. The first padding value is the
            // list height minus 5 dp: a 1000 px list at density 3 gives 1000 - 15 = 985 px.
            mSearchListLayout.postDelayed({
                //在搜索模式下应该特殊处理地图padding的方案
                setMapPadding(
                    getSearchListHeight() - MapUtils.dp2px(
                        mSearchListLayout.context, 5f
                    ),
                    MapUtils.dp2px(mSearchListLayout.context, 8f)
                )
            }, 100)
        }
    }

    override fun hide() {
        super.hide()
        hideAnim()
    }

    private fun showAnim(isAnimDelay: Boolean = false) {
        // translationY runs from 0 to minus the list height, so the list moves up by its own
        // height. A 1000 px list ends at -1000.
        val anim = ValueAnimator.ofFloat(0f, -1f)
        anim.addUpdateListener {
            // The height is read again on every frame, so the slide distance follows the list once
            // it has been measured.
            mSearchListLayout.translationY = (it.animatedValue as Float) * getSearchListHeight()
        }
        anim.duration = 360
        if (isAnimDelay) {
            // The start delay equals the 360 ms duration, so a delayed show only begins moving
            // after that full interval.
            anim.startDelay = 360
        }
        anim.start()
    }

    private fun hideAnim() {
        val anim = ValueAnimator.ofFloat(-1f, 0f)
        anim.addUpdateListener {
            mSearchListLayout.translationY = (it.animatedValue as Float) * getSearchListHeight()
        }
        anim.duration = 360
        // The list is set to GONE on both end and cancel, so a hide that is cut short does not
        // leave the list visible.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mSearchListLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                mSearchListLayout.visibility = View.GONE
            }
        })
        anim.start()
    }

    private fun getSearchListHeight(): Int {
        // Before the list is measured, its height is taken as 0.5555 of the screen height. A 2000
        // px screen gives 1111 px.
        return if (mSearchListLayout.measuredHeight == 0) (SystemUtil.getScreenHeight() * 0.5555f).toInt() else mSearchListLayout.measuredHeight
    }

    /** The list shown for this param: its search run again. */
    fun setParam(poiSelectParam: PoiSelectParam<*, *>) {
        selectParam = poiSelectParam
        reFreshContent(poiSelectParam)
    }

    fun hideSearchList() {
        hide()
    }

    /** Back on the list: its places as they were, none selected. */
    override fun refresh() {
        resetPage()
    }

    /** A place picked outside the list (its second page; the pair says so) marked on the map as the chosen one. */
    fun setSearchPoiData(fromSecondPage: Boolean, searchPoiDataPair: SearchPoiDataPair) {
        mapPresenter.showSelectMarker(false, searchPoiDataPair)
    }

    override fun getID(): String {
        return "SEARCH_LIST_PAGE_ID"
    }

    fun resetPage() {
        //重新刷新设置参数/样式
        mSearchListLayout.post {
            mapPresenter.onSearchShown()
        }
    }

    //重新显示参数
    fun reFreshContent(poiSelectParam: PoiSelectParam<*, *>) {
        // The presenter is built only once. Its isGlobalRequest comes from the first param, and
        // later params do not change it.
        if (presenter == null) {
            presenter = DestinationAddressPresenter(
                poiSelectParam.isGlobalRequest,
                mMap.context, this
            )
        }
        // Setting isSearch on a copy leaves the caller's param as it was. An empty query searches
        // with the param alone, and a non-empty query is also passed as text.
        tryParam = poiSelectParam.copyParam()
        tryParam?.isSearch = 1
        if (TextUtils.isEmpty(tryParam?.query)) {
            presenter?.searchPoi(tryParam)
        } else {
            presenter?.searchPoi(tryParam, tryParam?.query, false)
        }
    }

    /**
     * Error reporting and the backup server layout are not offered on this list, so these
     * overrides do nothing.
     */
    override fun addWrongReportView(needAdd: Boolean, searchId: String?) {
        //搜索列表无放错
    }

    override fun showBackupServerLayout(showLayout: Boolean, switchOn: Boolean) {
    }

    override fun updateContentView(
        isRec: Boolean,
        trackParameterForChild: RpcRecSug.TrackParameterForChild,
        addresses: ArrayList<RpcPoi>
    ) {
        //找到资源位 以及本身监听逻辑
        mSearchListLayout.updateContent(isRec, trackParameterForChild, addresses)
        //显示对应的列表即可
        val pairList = SearchPoiDataPair.createList(addresses, "search_page_main_poi_type")
        // Each result is tagged with the same type string before it becomes a map marker.
        mapPresenter.showPoiPairs(pairList)
    }

    override fun showProgressView() {
        super.showProgressView()
        // Loading clears the list so that old results do not stay on screen while a new search
        // runs.
        mSearchListLayout.clearList()
    }

    override fun showNoSearchView(searchId: String?) {
        super.showNoSearchView(searchId)
        mSearchListLayout.showEmptyState()
    }

    override fun showErrorView(visable: Boolean, errorMessage: String?) {
        super.showErrorView(visable, errorMessage)
        mSearchListLayout.showBackupServerLayout(errorMessage) {
            //进行重试选中操作
            tryParam?.let {
                reFreshContent(it)
            }
        }
    }

    override fun showErrorView(
        visable: Boolean,
        errorMessage: String?,
        isDispalyCommonAddress: Boolean
    ) {
        TODO("Not yet implemented")
    }

    //当前状态
    override fun getCurrentState(): Int {
        return 1
    }
}
