/*
 * Shows the agreement sign-up screen and fills it from the home state LiveData of HomeStateApi.
 * onViewCreated sizes the header, wires the click handlers, registers this fragment as a
 * home-container listener and then observes the state. Each state emission stores the agreement
 * info that the agree button later sends. The check icon flips a local flag, and the button packs
 * that flag with the stored agreement into SignParams for PrivacyProtocolManager. The listener
 * added in initListener is removed in onDestroyView, and title bar height changes set the image
 * container's top margin.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.PrivacyProtocolManager
import com.didi.sdk.business.api.PrivacyProtocolServiceProvider
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.home.api.HomeStateApi
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.FragmentUnsignedBinding
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import com.didi.sdk.tools.utils.ktx.getAppContext
import com.didi.sdk.tools.utils.ktx.getAsColor

class SFCUnSignedFragment: Fragment(),IHomeContainerListener {

    companion object {
        fun newInstance(): Fragment {
            return SFCUnSignedFragment()
        }
    }

    //协议
    private var signAgreementInfo: SFCInfo.SignAgreementInfo?=null
    //是否勾选了协议
    private var isAgreePolicy =false

    /**
     * Inflated only once per fragment instance, so a later onCreateView returns the same root
     * view.
     */
    private val binding: FragmentUnsignedBinding by lazy {
        FragmentUnsignedBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()
        initData()
        EventTracker.getInstance().trackEvent("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        // Pairs with addListener in initListener, so title bar callbacks stop once the view is
        // gone.
        HomeStateApi.instance.removeListener(this)
        super.onDestroyView()
    }

    private fun initListener(){
        HomeStateApi.instance.addListener(this)
        binding.checkAgreeIcon.setOnClickListener {
            isAgreePolicy = !isAgreePolicy
            updateCheckAgreeBtn()
        }
        binding.agreeButton.setOnClickListener {
            EventTracker.getInstance().trackEvent("hh_sfc_recuit_submit_ck")
            // The info is set only by the state observer, so a tap before the first emission shows
            // the failure toast.
            if(signAgreementInfo==null){
                ToastManager.getInstance().showToast(R.string.hh_sfc_get_agreement_fail_tip)
                return@setOnClickListener
            }
            val signParams = PrivacyProtocolServiceProvider.SignParams().apply {
                // The current checkbox state is sent even when false, and signAgreement decides
                // what to do with it.
                this.isAgreed = isAgreePolicy
                this.agreementId = signAgreementInfo?.agreement?.agreementId
                this.title = signAgreementInfo?.agreement?.title
                this.subtitle = signAgreementInfo?.agreement?.subtitle
                this.checkTip = signAgreementInfo?.agreement?.checkTip
                this.content = signAgreementInfo?.agreement?.content
                this.url = signAgreementInfo?.url
                this.signId = signAgreementInfo?.signId
                this.signTip = signAgreementInfo?.signTip

            }
            PrivacyProtocolManager.getInstance()
                .signAgreement(signParams, PrivacyCallback())
        }

    }



    private fun initData(){
        // Bound to viewLifecycleOwner, so the observer is dropped with the view.
        HomeStateApi.instance.getStateLiveData().observe(viewLifecycleOwner, Observer {
            this.signAgreementInfo = it?.signAgreementInfo
            binding.image.setImageUrl(it?.signAgreementInfo?.imageUrl)
            binding.agreeTip.text =
                StringUtils.highlight(it?.signAgreementInfo?.protocolText,getAsColor(R.color.color_1586F0))
            binding.agreeButton.text = it?.signAgreementInfo?.buttonText
            // The listener is replaced on each emission and reads that emission's data, so the
            // latest URL opens.
            binding.agreeTip.setOnClickListener { _ ->
                val url = it?.signAgreementInfo?.url
                if(!StringUtils.isEmpty(url)){
                    SchemeRouter.getInstance()
                        .openScheme(getAppContext(),url?:"")
                }
            }
            // isAgreePolicy lives outside the state, so the icon is re-synced after every update.
            updateCheckAgreeBtn()
        })
    }

    private fun initView(){
        // The ratios are applied in float because of the 1f factor, and the height is about 0.593
        // of the width. For a width of 1080, 1080*958/650 = 1591.75, then *444/1104 = 640.2, and
        // toInt gives 640.
        val height:Float = 1f*ResourceUtils.getScreenWidth() * 958 / 650 * 444 / 1104
        binding.gradientHeader.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.height = height.toInt()
        }
    }

    //同步勾选协议的状态
    private fun updateCheckAgreeBtn(){
        val resID = if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        binding.checkAgreeIcon.setImageResource(resID)
    }

    override fun onTitleBarHeightChanged(height: Int) {
        val layoutParams: MarginLayoutParams? = binding.imageContainer.layoutParams as? MarginLayoutParams
        layoutParams?.topMargin = height
        // Assigning the params back makes the view lay out again with the new top margin.
        binding.imageContainer.layoutParams = layoutParams
    }
}
