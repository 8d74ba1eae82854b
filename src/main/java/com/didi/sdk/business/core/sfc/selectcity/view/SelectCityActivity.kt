package com.didi.sdk.business.core.sfc.selectcity.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.util.SFCCityCacheManager

/** The carpool departure city page: the cities kept by [SFCCityCacheManager]; the one tapped is the page's result. */
class SelectCityActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cities = SFCCityCacheManager.cities
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, cities.map { it.name.orEmpty() })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_CITY_DATA, cities[position]))
            finish()
        }
        setContentView(list)
    }

    companion object {
        const val RESULT_CITY_DATA = "result_city_data"

        @JvmStatic
        fun launch(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), SelectCityActivity::class.java), requestCode)
        }
    }
}
