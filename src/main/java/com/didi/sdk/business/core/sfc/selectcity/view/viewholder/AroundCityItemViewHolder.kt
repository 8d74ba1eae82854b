/*
 * Binds an Address into a row of a multitype RecyclerView list. The binder inflates the row's view
 * binding, and each bind sets the city name and a click handler. That handler hands the Address
 * back to the hosting activity as its result and then closes that activity.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.databinding.AroundCityItemBinding as HhSfcLayoutAroundCityItemViewBinding
import me.drakeet.multitype.ItemViewBinder

class AroundCityItemViewHolder : ItemViewBinder<Address, AroundCityItemViewHolder.ViewHolder>() {

    class ViewHolder(private val binding: HhSfcLayoutAroundCityItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Address) {
            binding.tvCityName.text = data.name
            binding.root.setOnClickListener {
                // Return the chosen city to the calling activity
                val activity = binding.root.context as? Activity
                // When the row's context is not an Activity, the safe cast yields null and the
                // click has no effect.
                activity?.let {
                    val intent = Intent()
                    // The activity that receives the result must read the Address back under this
                    // same key.
                    intent.putExtra("result_city_data", data)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches each row to the parent itself.
        val binding = HhSfcLayoutAroundCityItemViewBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Address) {
        holder.bind(item)
    }

}
