/*
 * Renders one reward task card in the home list and opens the card's link when it is tapped. bind
 * checks the item type and hands the item to refresh, which records a show report once per
 * activity id. It then skips re-rendering when the item equals the one already shown, and
 * otherwise fills the header, title, times, reward, completion icon and progress area in that
 * order. The progress step runs last because a join condition hides the reward views that the
 * earlier steps made visible. The holder's views are recycled across items, so every branch sets
 * all the view state it uses rather than relying on defaults.
 */
package com.didi.sdk.business.core.home.component.viewholder.reward

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.HomeReporter
import com.didi.sdk.business.core.home.util.UrlParamsBuilder
import com.didi.sdk.foundation.tools.getAsColor
import com.didi.sdk.foundation.tools.getAsPixels
import com.didi.sdk.foundation.tools.setTextOrEmpty
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.RoundImageView

class HomeRewardCardViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView), View.OnClickListener {

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_list_item

        /**
         * Inflates with attachToRoot false, so root only supplies layout params and the caller
         * attaches the view.
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeRewardCardViewHolder {
            val itemView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeRewardCardViewHolder(itemView)
        }
    }

    /**
     * The item last rendered. refresh compares against it to skip redundant work, and onClick
     * reads its url, id and title.
     */
    private var _data: HomeRewardInfo.Data.Group.GroupItem? = null

    // 预约类型背景
    private val mTaskReverseTypeBgIv = itemView.requireViewById<RoundImageView>(R.id.tv_reverse_reward_type_bg)
    // 非预约类型头像
    private val mTaskTypeLogoIv = itemView.requireViewById<NetImageView>(R.id.iv_reward_type_logo)
    // 任务类型
    private val mTaskTypeTv = itemView.requireViewById<KfTextView>(R.id.tv_reward_type)
    // 截止时间
    private val mStatusTimeTv = itemView.requireViewById<KfTextView>(R.id.tv_time_status)
    // 任务标题
    private val mTitleTv = itemView.requireViewById<KfTextView>(R.id.tv_title)
    // 任务活动时间
    private val mTaskTimeTv = itemView.requireViewById<KfTextView>(R.id.tv_time)
    // 签到时间布局容器
    private val mSignDateLayout = itemView.requireViewById<GridView>(R.id.fl_date)
    /**
     * Created on the first non-empty sign-in date list and reused afterwards through setData.
     */
    private var mSignInAdapter: SignInAdapter? = null
    // 进度按钮
    private val mProgressTv = itemView.requireViewById<KfTextView>(R.id.tv_progress)
    /**
     * Captured at construction, before any bind alters them, so the progress-text branch can
     * restore the layout's original colour and background after a join-condition branch has
     * replaced them.
     */
    private val mDefaultProgressTextColors = mProgressTv.textColors
    private val mDefaultProgressBg = mProgressTv.background
    // 任务奖励结果
    private val mRewardValueTv = itemView.requireViewById<KfTextView>(R.id.tv_reward_value)
    private val mRewardIconIv = itemView.requireViewById<NetImageView>(R.id.tv_reward_icon)
    private val mRewardValueMsgTv = itemView.requireViewById<KfTextView>(R.id.tv_reward_status)
    // 完成图标
    private val mCompleteImgIv = itemView.requireViewById<NetImageView>(R.id.iv_complete_img)

    /**
     * 记录已经上报过的卡片
     */
    private val mActivityIds = ArrayList<String>()

    /**
     * The whole card is the click target, and the individual child views get no listeners of their
     * own.
     */
    init {
        itemView.setOnClickListener(this)
    }

    /**
     * A mismatched type throws IllegalStateException through error() in debug builds. In other
     * builds it only logs a warning and leaves the previous content on screen.
     */
    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // 奖励卡片类型为 9
        if (itemData.type == 9) {
            // An unchecked cast: a type-9 item whose data is not a GroupItem throws
            // ClassCastException here.
            val data = itemData.data as HomeRewardInfo.Data.Group.GroupItem
            refresh(data)
        } else {
            "The type(${itemData.type}) mismatch, expect type is 9"
                .also {
                    if (AccessKeyProvider.getInstance().isDebug())
                        error(it)
                    else Logger.getInstance().warn(it)
                }
        }
    }

    override fun onClick(v: View) {
        // Taps that ClickUtils counts as too fast are ignored entirely, with no navigation and no
        // report.
        if (!ClickUtils.isFastClick()) {
            if (!StringUtils.isEmpty(_data?.url)) {
                // Adds the query parameter fr=2 to the item url before routing. For example, a url
                // with no query becomes url?fr=2, assuming UrlParamsBuilder appends in the usual
                // way.
                val uriBuilder = UrlParamsBuilder(_data!!.url)
                uriBuilder.append("fr", "2")
                SchemeRouter.getInstance().open(v.context, uriBuilder.url)
                // The click is reported only when the item has an activity id, and only after the
                // router has been asked to open the url.
                _data?.activityId?.let {
                    HomeReporter.reportActivityClick(it, _data!!.title)
                }
            }
        }
    }

    private fun refresh(data: HomeRewardInfo.Data.Group.GroupItem) {
        // The show report is made before the equality check, so it is attempted on every bind, not
        // only on the binds that re-render.
        if (!mActivityIds.contains(data.activityId)) {
            HomeReporter.reportActivityShow(data.activityId, data.title)
            mActivityIds.add(data.activityId)
        }
        // Uses equals, so an item equal to the current one leaves every view untouched.
        if (data == _data) return
        _data = data

        // Always passed true, so the reservation background is shown and the logo and type text
        // stay hidden.
        updateTypeLogo(true)
        // A null or failing title_icon falls back to the bundled reservation drawable.
        Glide.with(mTaskReverseTypeBgIv.context).load(data.bizInfo?.title_icon)
            .error(R.drawable.hh_home_reservation_bg).into(mTaskReverseTypeBgIv)
        mTitleTv.text = data.title
        mTaskTimeTv.text = data.date.activityTime
        updateStatusTimeText(data)

        updateRewardInfo(data)
        updateCompleteImg(data)

        updateProgress(data)
    }

    /**
     * 预约icon
     */
    private fun updateTypeLogo(isReservation: Boolean) {
        mTaskReverseTypeBgIv.visibility =
            if (isReservation) {
                View.VISIBLE
            } else {
                View.GONE
            }
        mTaskTypeLogoIv.visibility =
            if (isReservation) {
                View.GONE
            } else {
                View.VISIBLE
            }
        mTaskTypeTv.visibility =
            if (isReservation) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Chooses one of three states: join-condition text, progress text with an optional sign-in
     * grid, or nothing. The join condition wins whenever its text is non-empty.
     */
    private fun updateProgress(cardInfo: HomeRewardInfo.Data.Group.GroupItem) {
        // 显示参与条件
        val joinCondition = cardInfo.joinCondition
        if (joinCondition != null && !StringUtils.isEmpty(joinCondition.text)) {
            // Type 1 gets the main colour and highlighted background, and any other type gets the
            // grey colour and default background.
            if (joinCondition.type == 1) {
                mProgressTv.setTextColor(ContextCompat.getColor(mProgressTv.context, R.color.main_color))
                mProgressTv.background = mProgressTv.context.getDrawable(R.drawable.hh_home_shape_bg_reward_progress)
            } else {
                mProgressTv.setTextColor(ContextCompat.getColor(mProgressTv.context, R.color.color_4B4B4D))
                mProgressTv.background = mProgressTv.context.getDrawable(R.drawable.hh_home_shape_bg_reward_progress_default)
            }
            mSignDateLayout.visibility = View.GONE
            mProgressTv.text = joinCondition.text
            mProgressTv.isSelected = true
            mProgressTv.paint.isFakeBoldText = false
            mProgressTv.visibility = View.VISIBLE
            // 给外层一个透明度
            mProgressTv.background.alpha = 127
            // Hides the reward and completion views that updateRewardInfo and updateCompleteImg
            // may have just shown, because the join condition replaces them.
            hideRewardLayout()
            return
        }

        val progress = cardInfo.progress
        if (progress == null) {
            hideSignInLayout()
            mProgressTv.visibility = View.GONE
            return
        }
        // 签到类型进度
        if (progress.type == 2) {
            mSignDateLayout.visibility = View.VISIBLE
            updateSignInLayout(progress.dates)
        } else {
            hideSignInLayout()
        }

        val texts = progress.texts
        // Only the first string is shown. A null or empty list hides the progress text while
        // leaving the grid as already decided.
        if (texts != null && texts.size > 0) {
            // Bold text and the unselected state are set explicitly so that a recycled view that
            // last showed a join condition does not keep that look.
            mProgressTv.text = texts!![0]
            mProgressTv.isSelected = false
            mProgressTv.paint.isFakeBoldText = true
            mProgressTv.visibility = View.VISIBLE
            mProgressTv.setTextColor(mDefaultProgressTextColors)
            mProgressTv.background = mDefaultProgressBg
            // This path restores the layout's original text colour and background before alpha
            // 127 is applied.
            mProgressTv.background.alpha = 127
        } else {
            mProgressTv.visibility = View.GONE
        }
    }

    private fun hideRewardLayout() {
        mRewardValueTv.visibility = View.GONE
        mRewardIconIv.visibility = View.GONE
        mRewardValueMsgTv.visibility = View.GONE
        mCompleteImgIv.visibility = View.GONE
    }

    /**
     * A null or empty list hides the grid, even though updateProgress has just made it visible.
     */
    private fun updateSignInLayout(dates: MutableList<HomeRewardInfo.Data.Group.GroupItem.Progress.Date>?) {
        if (dates.isNullOrEmpty()) {
            hideSignInLayout()
            return
        }
        if (mSignInAdapter == null) {
            mSignInAdapter =
                SignInAdapter(
                    dates
                )
            mSignDateLayout.adapter = mSignInAdapter
        } else {
            // Reuses the existing adapter so the GridView keeps its adapter and only refreshes its
            // rows.
            mSignInAdapter?.setData(dates)
        }
    }

    private fun hideSignInLayout() {
        mSignDateLayout.visibility = View.GONE
    }

    /**
     * 更新完成图标
     */
    private fun updateCompleteImg(cardInfo: HomeRewardInfo.Data.Group.GroupItem) {
        val bizInfo = cardInfo.bizInfo
        if (bizInfo == null || StringUtils.isEmpty(bizInfo.finishIconUrl)) {
            mCompleteImgIv.visibility = View.GONE
            return
        }
        mCompleteImgIv.loadImage(bizInfo.finishIconUrl)
        mCompleteImgIv.visibility = View.VISIBLE
    }

    /**
     * 任务奖励结果
     */
    private fun updateRewardInfo(cardInfo: HomeRewardInfo.Data.Group.GroupItem) {
        val rewardCardInfo = cardInfo
        val reward = rewardCardInfo.reward
        if (reward == null) {
            mRewardValueTv.visibility = View.GONE
            mRewardIconIv.visibility = View.GONE
            mRewardValueMsgTv.visibility = View.GONE
            return
        }
        mRewardValueMsgTv.setTextOrEmpty(reward.desc)
        // An icon url takes priority over the numeric value, so only one of the icon and the value
        // text is visible at a time.
        if (!StringUtils.isEmpty(reward.iconUrl)) {
            mRewardValueTv.visibility = View.GONE
            mRewardIconIv.loadImage(reward.iconUrl)
            mRewardIconIv.visibility = View.VISIBLE
        } else {
            mRewardIconIv.visibility = View.GONE
            // Concatenates value and unit and passes the unit separately with 0.5f for formatting.
            // For example, value 10 with unit pts passes the string 10pts and the unit pts.
            mRewardValueTv.text = StringUtils.formatWithUnit(
                "${reward.value}${reward.valueUnit}", reward.valueUnit, 0.5f
            )
            mRewardValueTv.visibility = View.VISIBLE
        }
    }

    /**
     * 更新状态文案，即底部的文本区域
     */
    private fun updateStatusTimeText(cardInfo: HomeRewardInfo.Data.Group.GroupItem) {
        val rewardCardInfo = cardInfo
        val status = rewardCardInfo.status
        if (status == null) {
            // Items of status type 1 or 2 set mStatusTimeTv back to VISIBLE below.
            mStatusTimeTv.visibility = View.GONE
        } else {
            mStatusTimeTv.visibility = View.VISIBLE
            when (status.type) {
                2 -> {
                    mStatusTimeTv.setTextOrEmpty(rewardCardInfo.date.activityStatusTime)
                    mStatusTimeTv.setBackgroundResource(R.drawable.hh_home_shape_bg_reward_card_time_disable)
                }
                1 -> {
                    mStatusTimeTv.setTextOrEmpty(rewardCardInfo.date.activityStatusTime)
                    mStatusTimeTv.setBackgroundResource(R.drawable.hh_home_shape_bg_reward_card_time_enable)
                }
                else -> {
                    mStatusTimeTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Backs the sign-in date GridView and renders one styled KfTextView per date entry.
     */
    private class SignInAdapter(private var data: MutableList<HomeRewardInfo.Data.Group.GroupItem.Progress.Date>) : BaseAdapter() {
        /**
         * Created from the first parent's context and cached for later rows.
         */
        private var mLayoutInflater: LayoutInflater? = null

        fun setData(data: MutableList<HomeRewardInfo.Data.Group.GroupItem.Progress.Date>) {
            // Swaps the list reference rather than copying it, then notifies the grid to redraw.
            this.data = data
            notifyDataSetChanged()
        }

        override fun getCount(): Int = data.size

        override fun getItem(position: Int): Any = data[position]

        /**
         * Rows have no stable ids, so the position doubles as the id.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            // Recycled rows carry their ViewHolder in the tag set at inflation, so no view lookup
            // is repeated.
            if (convertView != null) {
                holder = convertView.tag as ViewHolder
            } else {
                holder = ViewHolder()
                if (mLayoutInflater == null) {
                    mLayoutInflater = LayoutInflater.from(parent.context)
                }
                holder.view = mLayoutInflater!!.inflate(
                    R.layout.hh_home_layout_reward_sign_date_item,
                    parent,
                    false
                ) as KfTextView
                holder.view.tag = holder
            }

            val item = getItem(position) as HomeRewardInfo.Data.Group.GroupItem.Progress.Date
            val textView = holder.view
            textView.text = item.text
            // Each branch resets the compound drawable, padding, text colour and background,
            // because a recycled row may still carry another state's styling.
            when (item.type) {
                // 未签到
                0 -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    textView.setPadding(0, 0, 0, 0)
                    textView.setTextColor(R.color.hh_home_color_dddddd.getAsColor())
                    textView.setBackgroundResource(R.drawable.hh_home_shape_bg_reward_card_sign_date_unsigned)
                }
                // 已签到
                1 -> {
                    // Signed days show the flag icon above the text, with 4dp top padding and the
                    // theme colour.
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.hh_home_ic_reward_sign_flag, 0, 0
                    )
                    textView.setPadding(0, R.dimen._4_dp.getAsPixels(), 0, 0)
                    textView.setTextColor(AccessKeyProvider.getInstance().getThemeColor())
                    textView.setBackgroundResource(R.drawable.hh_home_shape_bg_reward_card_sign_date_signed)
                }
                // 待签到
                2 -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    textView.setPadding(0, 0, 0, 0)
                    textView.setTextColor(Color.BLACK)
                    textView.setBackgroundResource(R.drawable.hh_home_shape_bg_reward_card_sign_date_to_sign)
                }
                else -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    textView.setPadding(0, 0, 0, 0)
                    textView.setTextColor(R.color.hh_home_color_dddddd.getAsColor())
                    textView.setBackgroundResource(R.drawable.hh_home_shape_bg_reward_card_sign_date_unsigned)
                }
            }

            return holder.view
        }

        /**
         * Inner so that it can sit inside the adapter. It holds only the inflated row view.
         */
        private inner class ViewHolder {
            lateinit var view: KfTextView
        }
    }
}
