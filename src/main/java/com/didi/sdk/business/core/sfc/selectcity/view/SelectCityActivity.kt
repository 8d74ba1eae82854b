package com.didi.sdk.business.core.sfc.selectcity.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.databinding.AroundCityViewBinding
import com.didi.sdk.business.core.sfc.databinding.CityHeaderViewBinding
import com.didi.sdk.business.core.sfc.databinding.CityItemViewBinding
import com.didi.sdk.business.core.sfc.databinding.SelectCityBinding
import com.didi.sdk.business.core.sfc.home.api.requestDestCityList
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.AroundCityViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.CityHeaderViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.CityItemViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import com.didi.sdk.business.core.sfc.selectcity.viewmodel.CityListCallback
import com.didi.sdk.business.core.sfc.selectcity.viewmodel.SelectCityViewModel

/**
 * The carpool city page: asks the server for its cities (those around the driver first, then each index letter's), which
 * [CityListCallback] puts in the page's [SelectCityViewModel]; the city tapped is the page's result.
 */
class SelectCityActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SelectCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewModel = ViewModelProvider(this)[SelectCityViewModel::class.java]
        val adapter = CityListAdapter()
        binding.cityList.layoutManager = LinearLayoutManager(this)
        binding.cityList.adapter = adapter
        viewModel.cityListLiveData.observe(this) { adapter.setItems(it.filterIsInstance<BaseViewHolder.ItemData>()) }
        requestDestCityList(CityListCallback(viewModel))
    }

    /** The rows by their type: the cities around, a letter's header, a city. */
    private class CityListAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        private var items: List<BaseViewHolder.ItemData> = emptyList()

        fun setItems(list: List<BaseViewHolder.ItemData>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].getType()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                ItemViewType.AROUND_CITY -> AroundCityViewHolder(AroundCityViewBinding.inflate(inflater, parent, false))
                ItemViewType.CITY_HEADER -> CityHeaderViewHolder(CityHeaderViewBinding.inflate(inflater, parent, false))
                else -> CityItemViewHolder(CityItemViewBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position], position)
    }

    companion object {
        const val RESULT_CITY_DATA = "result_city_data"

        @JvmStatic
        fun launch(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), SelectCityActivity::class.java), requestCode)
        }
    }
}
