package com.didi.sdk.business.core.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.component.hundredthirtysixqveafzck.hundredthirtysixsocvf.RewardListHeaderViewHolder
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeBannerViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderViewHolder
import com.didi.sdk.business.core.home.component.viewholder.msg_new.HomeNormalNewMsgViewHolder
import com.didi.sdk.business.core.home.component.viewholder.msg_new.HomeWeakNewMsgViewHolder
import com.didi.sdk.business.core.home.component.viewholder.protocol.HomePlatformRulesViewHolder
import com.didi.sdk.business.core.home.component.viewholder.reward.HomeRewardCardViewHolder
import com.didi.sdk.business.core.home.component.viewholder.reward.OldHomeRewardWebCardViewHolder
import com.didi.sdk.business.core.home.component.widgets.banner.HomeCenterDialogQueue
import com.didi.sdk.business.core.home.component.widgets.sidebar.SideBarDrawer
import com.didi.sdk.business.core.home.databinding.FragmentPageBinding
import com.didi.sdk.business.core.home.databinding.HomeActivityLayoutBinding
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.business.core.home.model.HomeMsgItem
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.push.HomeCenterDialogDmcMsgReceiver
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.db.HomeMsgDb
import com.didi.sdk.business.core.msg.helper.MsgHelper
import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.service.ServiceLoader

/**
 * The home page after sign-in: under its title bar the page of the card list (with the room the
 * title bar takes), the bottom control panel (start-off button) and the floating red envelope; the
 * title bar's personal center button opens the side bar. While it is shown it hears the center
 * dialog pushes and shows their dialogs; it asks for the home data when it is made. Its cards are
 * the home index's (the header, the platform rules), the driver's home messages, newest first, as
 * the message store changes, then the home rewards' cards (banners, the reward web card, the reward
 * list's head, the activities), as the home data brings them. While a carpool business service is
 * registered, the title bar's tabs switch to a second page: the carpool home that service gives.
 */
class HHHomeFragment : Fragment(), IHomeContainerListener {
    private var page: FragmentPageBinding? = null
    private var sideBar: SideBarDrawer? = null
    private val adapter = HHHomeListAdapter(mapOf(
        HomeMsgItem.TYPE_NORMAL to { parent -> HomeNormalNewMsgViewHolder.build(LayoutInflater.from(parent.context), parent) },
        HomeMsgItem.TYPE_WEAK to { parent -> HomeWeakNewMsgViewHolder.build(LayoutInflater.from(parent.context), parent) },
        HomePageInfo.TYPE_HEADER to { parent -> HomeHeaderViewHolder.build(parent) },
        HomePageInfo.TYPE_PLATFORM_RULES to { parent -> HomePlatformRulesViewHolder.build(parent) },
        HomePageInfo.TYPE_BANNER to { parent -> HomeBannerViewHolder.build(LayoutInflater.from(parent.context), parent) },
        HomePageInfo.TYPE_REWARD_HEAD to { parent -> RewardListHeaderViewHolder.build(LayoutInflater.from(parent.context), parent) },
        HomePageInfo.TYPE_REWARD_CARD to { parent -> HomeRewardCardViewHolder.build(LayoutInflater.from(parent.context), parent) },
        HomePageInfo.TYPE_REWARD_WEB to { parent -> OldHomeRewardWebCardViewHolder.build(LayoutInflater.from(parent.context), parent) }
    ))
    private var indexCards: List<HomeItemViewType.ItemData> = emptyList()
    private var rewardCards: List<HomeItemViewType.ItemData> = emptyList()
    private val homeData = object : HomeRequest.Listener {
        override fun onListenGuide(guide: HomeListenAssistant.Data?) {
        }

        override fun onHomeIndex(index: HomeDIndexResponse.Data?) {
            indexCards = HomePageInfo.indexCards(index)
            showCards()
        }

        override fun onRewards(rewards: HomeRewardInfo.Data?) {
            rewardCards = HomePageInfo.rewardCards(rewards)
            showCards()
        }
    }
    private val msgListener = object : HomeMsgDb.OnMsgChangeListener {
        override fun onMsgUpdated(msg: HomeMsg) = showCards()

        override fun onMsgInserted(newMsg: HomeMsg) = showCards()

        override fun onMsgRemoved(removed: HomeMsg) = showCards()
    }
    private val centerDialogReceiver = HomeCenterDialogDmcMsgReceiver()
    private val home = ServiceLoader.load(HomeBusinessServiceProvider::class.java).get()
    private val carpool = ServiceLoader.load(SFCBusinessServiceProvider::class.java).get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val frame = HomeActivityLayoutBinding.inflate(inflater, root)
        val list = FragmentPageBinding.inflate(inflater, frame.viewPager, false)
        list.hhHomeListView.layoutManager = LinearLayoutManager(inflater.context)
        list.hhHomeListView.adapter = adapter
        val pages = mutableListOf<View>(list.root)
        val titles = mutableListOf(getString(R.string.hh_home_tab_express))
        if (carpool != null) {
            pages += FrameLayout(inflater.context).apply { id = View.generateViewId() }
            titles += getString(R.string.hh_sfc_title)
        }
        frame.viewPager.adapter = PagesAdapter(pages) { page ->
            // A carpool page kept from an earlier view (a recreated page) is not in this one: it makes way.
            val shown = childFragmentManager.findFragmentByTag(CARPOOL_PAGE)
            if (page !== list.root && shown?.view?.parent !== page) {
                childFragmentManager.beginTransaction().apply { shown?.let { remove(it) } }
                    .add(page.id, carpool!!.getHomeFragment(), CARPOOL_PAGE).commitNowAllowingStateLoss()
            }
        }
        frame.homeTitle.setPages(frame.viewPager, titles)
        val drawer = SideBarDrawer(requireActivity(), frame.drawerLayout, frame.homeDrawerContent)
        frame.homeTitle.setOnPersonalCenterClick { drawer.open() }
        page = list
        sideBar = drawer
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        home.registerHomeContainerListener(this)
        home.registerDmcDiPushListener(centerDialogReceiver)
        HomeCenterDialogQueue.attach(requireActivity())
        HomeRequest.addListener(homeData)
        home.requestHomeData()
        HomeMsgDb.getInstance().addListener(msgListener)
        showCards()
    }

    private fun showCards() {
        Schedulers.executeOnMainThread {
            if (page != null) {
                adapter.setItems(indexCards + MsgHelper.getAccessibleMsgs().orEmpty().map { HomeMsgItem(it) } + rewardCards)
            }
        }
    }

    override fun onDestroyView() {
        HomeMsgDb.getInstance().removeListener(msgListener)
        HomeRequest.removeListener(homeData)
        HomeCenterDialogQueue.detach(requireActivity())
        home.unregisterDmcDiPushListener(centerDialogReceiver)
        home.unregisterHomeContainerListener(this)
        sideBar?.release()
        sideBar = null
        page = null
        super.onDestroyView()
    }

    override fun onTitleBarHeightChanged(height: Int) {
        val placeholder = page?.vTitlebarPlaceholder ?: return
        placeholder.layoutParams = placeholder.layoutParams.apply { this.height = height }
    }

    private companion object {
        const val CARPOOL_PAGE = "carpool_page"
    }

    /** The pages under the title bar, each a whole view; [onShown] hears a page put on the screen. */
    private class PagesAdapter(private val pages: List<View>, private val onShown: (View) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = pages.size

        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = pages[viewType]
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = onShown(holder.itemView)
    }
}
