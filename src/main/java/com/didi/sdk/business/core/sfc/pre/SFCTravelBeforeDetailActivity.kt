package com.didi.sdk.business.core.sfc.pre

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.sfc.databinding.TravelBeforeDetailBinding

/**
 * The travel-before detail page: holds SFCTravelBeforeDetailFragment with the travel id and order
 * id it was opened with (the presenter reads them as params_travel_id and params_oid).
 */
class SFCTravelBeforeDetailActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TravelBeforeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val fragment = SFCTravelBeforeDetailFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(binding.rootLayout.id, fragment).commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, travelId: String?, oid: String?) {
            context ?: return
            val intent = Intent(context, SFCTravelBeforeDetailActivity::class.java)
            intent.putExtra("params_travel_id", travelId)
            intent.putExtra("params_oid", oid)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
