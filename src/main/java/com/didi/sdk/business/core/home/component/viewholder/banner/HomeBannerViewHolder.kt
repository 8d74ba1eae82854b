/*
 * Renders the home list's type-11 banner carousel, reports its impressions and routes banner
 * clicks. bind and bindPartial both pass a BannerInfo to refresh. refresh sends tracking for each
 * banner, then gives the list to the banner view only when it differs from the cached mBannerList.
 * The content comparison reads mBannerList, so it must run before refresh replaces the cache.
 * Clicks come back through OnBannerClick because the holder registers itself as the view's
 * listener when it is built.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.PageInfo
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.BannerOmegaControlApollo
import com.didi.sdk.business.core.home.util.HomeReporter
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.business.core.home.util.ClickTrackReporter
import com.didi.sdk.business.core.home.util.ImpTracker
import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.tools.utils.ClickUtils
import com.youth.banner.listener.OnBannerListener

/**
 * 渲染 11 类型的 holder
 */
class HomeBannerViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView),
    OnBannerListener<HhBannerView.BannerItemData> {

    private val mBannerView = itemView.requireViewById<HhBannerView>(R.id.iv_reward_banner)
    /**
     * Cached copy of the last list given to the banner view; it starts empty, so the first refresh
     * with a non-empty list always pushes data.
     */
    private var mBannerList: MutableList<HhBannerView.BannerItemData> = mutableListOf()

    init {
        mBannerView.setOnBannerListener(this)
    }

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_banner_carousel_item

        /**
         * 创建 HomeBannerViewHolder
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeBannerViewHolder {
            val view = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeBannerViewHolder(view)
        }
    }

    //region OnBannerListener
    /**
     * 当Banner 点击时
     */
    override fun OnBannerClick(itemData: HhBannerView.BannerItemData, position: Int) {
        //防止重复点击
        if (ClickUtils.isFastDoubleClick()) {
            // A rapid second tap is dropped before any tracking or navigation.
            return
        }

        // This cast throws if the clicked item is not a HomeRewardInfo.Data.Banner.
        val banner = itemData as HomeRewardInfo.Data.Banner

        HomeTracker.trackBannerClick(banner.logData, "")

        ClickTrackReporter.report(banner.clickTracks)

        // Only "h5" and "applets" navigate; any other type is still tracked above but opens
        // nothing.
        when (banner.jumpUrlType) {
            "h5" -> SchemeRouter.getInstance().open(itemView.context, banner.jumpUrl)
            "applets" -> ActionRouter.getInstance().openApplet(banner.jumpUrl)
        }
    }
    //endregion

    override fun bindPartial(payloads: MutableMap<String, Any?>) {
        // Acts only when the payload map holds a non-null "dt" entry, which must be a BannerInfo.
        payloads["dt"]?.let { obj ->
            this.refresh(obj as HomePageInfo.BannerInfo)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int){
        //定下渲染类型和业务模型
        if (itemData.type == 11){
            //一定是上面这个类型
            refresh(itemData.data as HomePageInfo.BannerInfo)
        }else{
            //弹错误
            val msg = "The type(${itemData.type}) mismatch, expect type is 11"
            // Debug builds fail fast; release builds only log, so the holder keeps showing its
            // previous banners.
            if (AccessKeyProvider.getInstance().isDebug()) {
                throw IllegalStateException(msg)
            } else {
                Logger.getInstance().error(msg)
            }
        }
    }

    private fun refresh(bannerInfo: HomePageInfo.BannerInfo) {
        //埋点曝光
        bannerInfo.banners?.forEach {
            // With the flag off, every banner's show event is sent on every refresh; impression
            // tracks below are sent whatever the flag says.
            if (!BannerOmegaControlApollo.getBannerOmegaControl()) {
                HomeReporter.reportBannerShow(
                        it.logData,
                        "",
                        PageInfo.getInstance().getPageType(),
                        AppInfo.getInstance().getCityId()
                )
            }
            ImpTracker.sendImpTracks(it.impTracks)
        }

        // With the flag on, show events go out only when content differs from the cache; for
        // example, the same activityId, imgUrl, jumpUrl and jumpUrlType with only different
        // logData sends nothing.
        if (BannerOmegaControlApollo.getBannerOmegaControl()){

            //return true 代表两个banner列表的 activityId、imgUrl、jumpUrl、jumpUrlType 都相同；否则 return false
            if (!compareBannerOnlyContent(mBannerList, bannerInfo.banners as ArrayList<HomeRewardInfo.Data.Banner>?)) {
                bannerInfo.banners?.forEach {
                    HomeReporter.reportBannerShow(
                            it.logData,
                            "",
                            PageInfo.getInstance().getPageType(),
                            AppInfo.getInstance().getCityId()
                    )
                }
            }
        }

        //list一样 说明不需要进行替换
        if (mBannerList == bannerInfo.banners) {
            // Equal lists skip both the cache rewrite and setBannerData; a null list never equals
            // the cache, so it resets the view to an empty list.
            return
        }
        mBannerList.clear()
        bannerInfo.banners?.let {
            mBannerList.addAll(it)
        }
        mBannerView.setBannerData(mBannerList)
    }

    /**
    * 列表比较两个banner的model是否相同 只有activity content内容
    */
    private fun compareBannerOnlyContent(oldList: MutableList<HhBannerView.BannerItemData>?, newList: ArrayList<HomeRewardInfo.Data.Banner>?):Boolean{
        // Differing sizes, or one list null and the other not, count as changed.
        if (oldList?.size != newList?.size){
            return false
        }
        if (oldList != null && newList != null) {
            // Two empty lists count as changed, but the caller then reports nothing because there
            // are no banners.
            if (oldList.size > 0){
                for (i in oldList.indices) {
                    // A cached item that is not a Banner counts as changed; tracking fields such
                    // as logData are not compared.
                    if (oldList.get(i) is HomeRewardInfo.Data.Banner) {
                        val oldBanner = oldList.get(i)as HomeRewardInfo.Data.Banner
                        val newBanner= newList.get(i)

                        if (oldBanner.activityId != newBanner.activityId || oldBanner.imgUrl != newBanner.imgUrl ||
                                oldBanner.jumpUrl != newBanner.jumpUrl || oldBanner.jumpUrlType != newBanner.jumpUrlType){
                            return false
                        }
                    } else {
                        return false
                    }
                }
            }else {
                return false
            }
            return true
        }else {
            // Both lists null also counts as changed.
            return false
        }
    }
}
