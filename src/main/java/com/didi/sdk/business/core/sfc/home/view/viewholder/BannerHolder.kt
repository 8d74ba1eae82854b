/*
 * Shows a banner row in a RecyclerView. The binder inflates BannerLayoutBinding and passes each
 * item to its ViewHolder. The holder copies the item's entries into its own list, gives them to
 * the banner view and registers itself as the click listener. Clicks are dropped when ClickUtil
 * reports a fast double click; otherwise they are routed by the entry's type.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.databinding.BannerLayoutBinding
import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.tools.utils.ClickUtil
import com.youth.banner.listener.OnBannerListener
import me.drakeet.multitype.ItemViewBinder

class BannerHolder : ItemViewBinder<ListType.Banner, BannerHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = BannerLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.Banner) {
        holder.bind(item)
    }

    class ViewHolder(private val binding: BannerLayoutBinding) : RecyclerView.ViewHolder(binding.root),
        OnBannerListener<HhBannerView.BannerItemData> {
        /**
         * The holder's copy of the entries last given to the banner view, compared against new
         * data in bind.
         */
        private val bannerList: MutableList<HhBannerView.BannerItemData> = mutableListOf()
        override fun OnBannerClick(data: HhBannerView.BannerItemData?, position: Int) {
            if (!ClickUtil.isFastDoubleClick()) {
                // Entries that are not SFCActResponse.Item become null, so no branch matches and
                // the click is ignored.
                val item = data as? SFCActResponse.Item
                when (item?.type) {
                    "h5" -> {
                        // "h5" entries open through SchemeRouter with the row's context; a missing
                        // link is passed as an empty string.
                        SchemeRouter.getInstance().route(itemView.context, item.link ?: "")
                    }
                    "applets" -> {
                        ActionRouter.getInstance().route((data as SFCActResponse.Item).link)
                    }
                }
            }
        }

        fun bind(data: ListType.Banner) {
            // List == compares contents, so rebinding with equal entries skips resetting the
            // banner; a null incoming list never matches.
            if (bannerList == data.bannerList)
                return
            bannerList.clear()
            data.bannerList?.let { bannerList.addAll(it) }
            binding.bannerView.setBannerData(bannerList)
            binding.bannerView.setOnBannerListener(this)
        }

    }
}
