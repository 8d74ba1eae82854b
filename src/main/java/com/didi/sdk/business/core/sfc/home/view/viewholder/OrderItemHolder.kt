package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.LayoutOrderItemBinding
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.parseAsColor2
import com.didi.sdk.foundation.tools.setTextOrGone
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.TextSpanUtils
import com.didi.sdk.tools.utils.ktx.asColor
import com.didi.sdk.tools.utils.ktx.asDimen
import me.drakeet.multitype.ItemViewBinder
import kotlin.math.min

/**
 * Binder for order cards: it keeps the invite and card-click callbacks plus the optional travelId
 * and passes them unchanged to every ViewHolder it creates, so all cards in the list report to the
 * same callbacks.
 */
class OrderItemHolder(private val inviteBlock: (data: SFCOrderResponse.PassengerCard?, cheatModel: BroadOrderCheatModel?) -> Unit,
                      private val cardClickBlock: (data: SFCOrderResponse.PassengerCard?) -> Unit,
                      private val travelId: String? = null) : ItemViewBinder<ListType.OrderItem, OrderItemHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The binding is inflated without attaching to the parent because RecyclerView adds the
        // item view itself.
        val binding: LayoutOrderItemBinding = LayoutOrderItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, inviteBlock, cardClickBlock, travelId)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.OrderItem) {
        // The adapter position is passed so that bind can give the first row a top margin and
        // later rows none.
        holder.bind(item, holder.absoluteAdapterPosition)
    }

    class ViewHolder(private val binding: LayoutOrderItemBinding,
                     private val inviteBlock: (data: SFCOrderResponse.PassengerCard?, cheatModel: BroadOrderCheatModel?) -> Unit,
                     private val cardClickBlock: (data: SFCOrderResponse.PassengerCard?) -> Unit,
                     private val travelId: String?) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are reused, so bind sets every view from the current card each time; missing
         * card fields become empty text, empty tags or a hidden tag view.
         */
        fun bind(data: ListType.OrderItem, position: Int) {
            val card = data.card
            binding.inviteButton.setOrderId(card?.routeInfo?.orderId)
            binding.matchText.setTextOrGone(card?.matchInfo?.text)
            binding.departureTimeTv.text = card?.timeInfo?.text
            val fromAddress: String = card?.routeInfo?.fromAddress ?: ""
            val fromDist: String = card?.routeInfo?.fromDist ?: ""
            // Once laid out, cap the address width so the distance text keeps room beside it.
            binding.fromAddressLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first callback, so it runs once per
                    // layout pass after each bind; every bind registers a fresh one.
                    binding.fromAddressLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val params = binding.fromAddressTv.layoutParams
                    val fromDistWidth: Int = binding.fromDistTv.paint.measureText(fromDist).toInt()
                    // Worked example: a 300px layout with 54px of spacing and a distance text
                    // measuring 80px gives 300 - 54 - 80 = 166. If the distance measured 200px, it
                    // would be capped at 150 (half of 300), giving 96.
                    val maxWidth: Int = binding.fromAddressLayout.width - ADDRESS_SPACE_WIDTH - min(fromDistWidth, binding.fromAddressLayout.width / 2)
                    // The width is the smaller of the address's own measured text width and
                    // maxWidth, so a short address keeps its natural width. For example, 120px
                    // against a 166px maximum stays 120px.
                    params.width = min(binding.fromAddressTv.paint.measureText(fromAddress).toInt(), maxWidth)
                    binding.fromAddressTv.layoutParams = params
                }
            })
            // The listener measures the captured strings rather than reading the view's text, so
            // its result does not depend on this line running first.
            binding.fromAddressTv.text = fromAddress
            binding.fromDistTv.text = fromDist

            val toAddress: String = card?.routeInfo?.toAddress ?: ""
            val toDist: String = card?.routeInfo?.toDist ?: ""
            // The same width capping is applied to the destination row. The local named
            // fromDistWidth here holds the measured width of toDist.
            binding.toAddressLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.toAddressLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val params = binding.toAddressTv.layoutParams
                    val fromDistWidth: Int = binding.toDistTv.paint.measureText(toDist).toInt()
                    val maxWidth: Int = binding.toAddressLayout.width - ADDRESS_SPACE_WIDTH - min(fromDistWidth, binding.toAddressLayout.width / 2)
                    params.width = min(binding.toAddressTv.paint.measureText(toAddress).toInt(), maxWidth)
                    binding.toAddressTv.layoutParams = params
                }
            })
            binding.toAddressTv.text = card?.routeInfo?.toAddress
            binding.toDistTv.text = toDist

            binding.payPriceTv.text = TextSpanUtils.buildSpan(card?.price?.text,
                    17, R.color.color_FA6528.asColor(),
                    true)
            binding.inviteButton.setText(card?.button?.text)

            // Only position 0 or below gets the 10dp top margin; every later row is reset to 0,
            // which also clears the margin on a recycled holder.
            binding.root.layoutParams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = if (position > 0) 0 else R.dimen._10_dp.asDimen()
            }

            // Null tags become an empty list, which clears any tags left over from a previous
            // item.
            binding.tagFlowLayout.setTags(ArrayList(card?.tags.orEmpty()))

            val tag = card?.topRightTag
            // The tag shows only when show is exactly true; a null tag or a null flag takes the
            // else branch. The title layout moves down to 25dp when the tag is shown and back to
            // 15dp when it is hidden.
            if (tag?.show == true) {
                (binding.cardTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = R.dimen._25_dp.asDimen()
                binding.topRightTagTv.visibility = View.VISIBLE
                val bgStartColor: Int = tag.bgStartColor.parseAsColor2(R.color.color_FEF2E9)
                val bgEndColor: Int = tag.bgEndColor.parseAsColor2(R.color.color_FEF2E9)
                val topRadius = R.dimen._16_dp.asDimen().toFloat()
                val bottomRadius = R.dimen._8_dp.asDimen().toFloat()
                binding.topRightTagTv.text = tag.text
                binding.topRightTagTv.setTextColor(tag.textColor.parseAsColor2(R.color.color_white))
                // The background is a left-to-right gradient from the start color to the end
                // color, built with the radii computed above.
                binding.topRightTagTv.background = GradientDrawable().applyGradient(bgStartColor, bgEndColor,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0f, topRadius, 0f, bottomRadius)
            } else {
                binding.topRightTagTv.visibility = View.GONE
                (binding.cardTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = R.dimen._15_dp.asDimen()
            }
            // Listeners are set again on every bind so that they capture this item instead of one
            // bound earlier to the same holder.
            initListener(data)
        }

        private fun initListener(data: ListType.OrderItem) {
            binding.inviteButton.setOnClickListener(View.OnClickListener {
                // The fast-click guard drops repeated taps, so the callback and its tracking event
                // fire together or not at all.
                if (ClickUtils.isFastClick()) return@OnClickListener
                // cheatModel is read from the button when it is clicked, not when the card is
                // bound.
                inviteBlock.invoke(data.card, binding.inviteButton.cheatModel)
                EventTracker.getInstance().trackEvent("hh_sfc_ordercard_invite_ck", getTrackAttrs(data))
            })

            binding.root.setOnClickListener(View.OnClickListener {
                if (ClickUtils.isFastClick()) return@OnClickListener
                cardClickBlock.invoke(data.card)
                EventTracker.getInstance().trackEvent("hh_sfc_ordercard_ck", getTrackAttrs(data))
            })
        }

        /**
         * page is "sfc_home" when travelId is non-empty and "sfc_join_order" otherwise. For
         * example, a null travelId yields page "sfc_join_order" with travel_id null.
         */
        private fun getTrackAttrs(data: ListType.OrderItem): Map<String, Any?> {
            return mapOf("travel_id" to travelId, "order_id" to data.card?.routeInfo?.orderId,
                    "page" to if (TextSpanUtils.isNotEmpty(travelId)) "sfc_home" else "sfc_join_order")
        }
    }

    companion object {
        /**
         * This is the gap kept between an address and its distance text, used by both width
         * calculations. It is resolved once, when the companion object is initialized.
         */
        private val ADDRESS_SPACE_WIDTH = R.dimen._18_dp.asDimen()
    }
}
