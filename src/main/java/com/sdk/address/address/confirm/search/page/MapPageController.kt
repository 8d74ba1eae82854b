/*
 * Coordinates two map pages, a search result list page and a single-POI page, deciding which one
 * is current and forwarding lifecycle calls to it. init picks the starting page from an entrance
 * string. Marker clicks and list item clicks both log a track event, highlight the marker through
 * the shared element manager, and then switch to the POI page. Each page is created lazily on
 * first use and then reused. Both pages share the same map and the same searchMapElementManger
 * instance, and currentPage decides which page receives onPause, onResume, destroy and getState.
 */
package com.sdk.address.address.confirm.search.page

import android.view.View
import android.view.ViewGroup
import com.didi.common.map.Map
import com.didi.common.map.model.CameraUpdateFactory
import com.didi.common.map.model.LatLng
import com.sdk.address.R
import com.sdk.address.address.confirm.search.ISearchView
import com.sdk.address.address.confirm.search.util.SearchConfirmTrack
import com.sdk.address.address.confirm.search.page.map.ISearchMapElementControlIer
import com.sdk.address.address.confirm.search.page.map.OnMapMarkerClickListener
import com.sdk.address.address.confirm.search.page.map.SearchMapElementManger
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.address.confirm.search.widget.SearchListLayout
import com.sdk.address.address.confirm.search.widget.PoiSelectAddressAdapter
import com.sdk.poibase.PoiLogger2
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

/**
 * 地图视角变换逻辑控制器
 */
class MapPageController(private val mPoiSelectParam: PoiSelectParam<*, *>,
                        private val map: Map,
                        var mContentLayout: ViewGroup?, var mISearchView: ISearchView?) : IPageController {

    /**
     * The listener is passed into SearchMapElementManger when that field is initialized, so it has
     * to be declared above it because property initializers run in declaration order.
     */
    private val onMapMarkerClickListener = object : OnMapMarkerClickListener {
        override fun onPoiMarkerClick(markerTag: String?, searchPoiDataPair: SearchPoiDataPair) {
            // The marker path passes the current page state as the second argument, while the list
            // click path further down passes a fixed 1.
            SearchConfirmTrack.trackMapWycSelectDropoffMapPagePoiCk(mPoiSelectParam,
                    getCurrentState(),
                    0,
                    searchPoiDataPair.rpcPoi.base_info.poi_id,
                    searchPoiDataPair.rpcPoi.base_info.displayname,
                    mPoiSelectParam.query,
                    searchPoiDataPair.rpcPoi.searchId)
            searchMapElementManger?.showSelectMarker(false, searchPoiDataPair)
            enterSearchPoiPage(mPoiSelectParam, searchPoiDataPair.rpcPoi, "search_poi", "search_marker_click_entrance")

        }

        // Child markers are handled exactly like main markers: the same track call, the same
        // highlight and the same switch to the POI page.
        override fun onPoiChildMarkerClick(markerTag: String?, searchPoiDataPair: SearchPoiDataPair) {
            SearchConfirmTrack.trackMapWycSelectDropoffMapPagePoiCk(mPoiSelectParam,
                    getCurrentState(),
                    0,
                    searchPoiDataPair.rpcPoi.base_info.poi_id,
                    searchPoiDataPair.rpcPoi.base_info.displayname,
                    mPoiSelectParam.query,
                    searchPoiDataPair.rpcPoi.searchId)
            searchMapElementManger?.showSelectMarker(false, searchPoiDataPair)
            enterSearchPoiPage(mPoiSelectParam, searchPoiDataPair.rpcPoi, "search_poi", "search_marker_click_entrance")

        }
    }

    /**
     * Both pages are given this same manager instance, so marker state set by one page is seen by
     * the other.
     */
    var searchMapElementManger: ISearchMapElementControlIer? = SearchMapElementManger(
            map,
            onMapMarkerClickListener)
    var mapSearchListPage: MapSearchListPage? = null
    var mapSearchPoiPage: MapSearchPoiPage? = null
    var currentPage: BaseMapPage? = null
    fun init(entranceType: String) {
        // Both comparisons ignore case, so "SUG_BOTTOM_MAP_CHOOSE_T" also opens the list page. Any
        // other value, including an unknown one, goes to the POI page.
        if ("top_tip_content_search_entrance".equals(entranceType, ignoreCase = true)
                || "sug_bottom_map_choose_t".equals(entranceType, ignoreCase = true)) {
            PoiLogger2.logInfo(TAG, "init enterSearchListPage  entranceType=" + entranceType)
            enterSearchListPage(mPoiSelectParam)
        } else {
            PoiLogger2.logInfo(TAG, "init initSearchPoiPage  entranceType=" + entranceType)
            initSearchPoiPage(mPoiSelectParam, entranceType)
        }
    }


    private fun initSearchPoiPage(param: PoiSelectParam<*, *>, entranceType: String?) {
        createSearchPoiPage(param)
        // init always passes a non-null string here, so the non-null assertion holds on this path.
        mapSearchPoiPage?.init(param, entranceType!!)
    }

    fun enterSearchPoiPage(param: PoiSelectParam<*, *>, rpcPoi: RpcPoi, operation: String, entrance: String) {
        PoiLogger2.logInfo(TAG, "enterSearchPoiPage setSearchPoi:entrance=" + entrance + "  operation=" + operation + "  rpcPoi=" + rpcPoi)
        // createSearchPoiPage hides the list and makes the POI page current before the POI is set
        // on it.
        createSearchPoiPage(param)
        mapSearchPoiPage?.setSearchPoi(rpcPoi, operation)
        mISearchView?.showSearchPoi(rpcPoi)
    }

    private fun createSearchPoiPage(param: PoiSelectParam<*, *>) {
        // The list page is only hidden and not discarded, so backSearchList can return to it
        // later.
        mapSearchListPage?.let {
            if (mapSearchListPage != null) {
                mapSearchListPage!!.hideSearchList()
            }
        }
        if (mapSearchPoiPage == null) {
            // On first creation this throws if mISearchView or mContentLayout is null, or if the
            // layout lacks the bottom confirm view.
            mapSearchPoiPage = MapSearchPoiPage(map, param, mISearchView!!, mContentLayout!!.findViewById<View>(R.id.search_bottom_confirm_layout) as SearchBottomLayout, searchMapElementManger)
        }

        // setActive(false) runs every time the POI page becomes current, not only when it is first
        // created.
        mapSearchPoiPage?.setActive(false)
        currentPage = mapSearchPoiPage
    }

    fun enterSearchListPage(param: PoiSelectParam<*, *>) {
        if (mapSearchListPage == null) {
            // The target address centres the camera only when the list page is first built; later
            // entries leave the camera where it is.
            val lat = param.searchTargetAddress.lat
            val lng = param.searchTargetAddress.lng
            /** 地图缩放和位移到指定中心点*/
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), SEARCH_LIST_DEFAULT_MAP_ZOOM))
            mapSearchListPage = MapSearchListPage(map,
                    param, mISearchView!!, searchMapElementManger!!, mContentLayout!!.findViewById<View>(R.id.search_bottom_List_layout) as SearchListLayout, object : PoiSelectAddressAdapter.OnItemSelectedListener {
                // A list item click starts the same select-and-switch flow that a marker click
                // does.
                override fun onItemClick(selected: Boolean, poi: RpcPoi, recSugType: RpcRecSug.RecSugType, position: Int, subIndex: Int) {
                    SearchConfirmTrack.trackMapWycSelectDropoffMapPagePoiCk(mPoiSelectParam,
                            1,
                            1,
                            poi.base_info.poi_id,
                            poi.base_info.displayname,
                            mPoiSelectParam.query,
                            poi.searchId)
                    // A subIndex of 0 or more marks a child POI. For example, subIndex 2 gives the
                    // child type and true, while subIndex -1 gives the main type and false.
                    searchMapElementManger?.showSelectMarker(false, SearchPoiDataPair.create(poi, if (subIndex >= 0) "search_page_child_poi_type" else "search_page_main_poi_type", position, subIndex >= 0))
                    enterSearchPoiPage(param, poi, "search_poi", "search_list_item_click_entrance")

                }
            })

        }
        // When the list page is reused, it still receives the latest param through setParam.
        mapSearchPoiPage?.hidePoiPage()
        mapSearchListPage?.setActive(false)
        currentPage = mapSearchListPage
        mapSearchListPage?.setParam(param)
    }


    fun resetCurrentPage() {
        currentPage?.setActive(false)
    }


    /**
     * 从POI页返回搜索列表页，已处理时返回true
     */
    fun backSearchList(): Boolean {
        // This returns false when no list page was ever created, for example when init started on
        // the POI page, so the caller then handles back itself.
        if (mapSearchListPage != null && currentPage != null && currentPage?.getPageId() === "SEARCH_POI_PAGE_ID") {
            mapSearchPoiPage?.hidePoiPage()
            mapSearchListPage?.setActive(true)
            // The list is refreshed after it is made active again, so it redraws its results when
            // it is shown.
            mapSearchListPage?.refresh()
            currentPage = mapSearchListPage
            return true
        }
        return false
    }

    override fun onPause() {
        PoiLogger2.logInfo(TAG, "onPause pageId=" + currentPage?.getPageId())
        // onPause forwards to the current page's onPause; only the page that is
        // current at pause time receives it.
        currentPage?.onPause()
    }

    override fun onResume() {
        PoiLogger2.logInfo(TAG, "onResume pageId=" + currentPage?.getPageId())
        currentPage?.onResume()
    }

    override fun destroy() {
        PoiLogger2.logInfo(TAG, "destroy pageId=" + currentPage?.getPageId())
        // As with onPause, only the page that is current at this moment receives onDestroy.
        currentPage?.onDestroy()
    }

    fun getCurrentState(): Int {
        // This returns -1 when no page has been made current yet.
        return currentPage?.let {
            return currentPage!!.getState()
        } ?: -1
    }

    companion object {
        /**
         * This zoom level is applied together with the target centre when the list page is first
         * entered.
         */
        private const val SEARCH_LIST_DEFAULT_MAP_ZOOM = 17f
        private const val TAG = "MapPageController"
    }
}
