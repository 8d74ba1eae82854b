package com.kf.universal.pay.onecar.manager.impl

import android.content.Intent
import com.kf.universal.base.http.model.Error
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter
import com.kf.universal.pay.biz.ui.IUniversalPayView
import com.kf.universal.pay.onecar.manager.IManagerIntent

/** What a pay presenter's flow reports back to its own result handler, through the manager. */
sealed class ResultIntent : IManagerIntent {
    /** A page a pay channel asks to open, with the request code its result comes back under. */
    class ActivityResultIntent(val intent: Intent?, val requestCode: Int) : ResultIntent()

    /** The bill, turned into what the page shows. */
    class ModelResultIntent(val model: UniversalViewModel) : ResultIntent()

    /** A channel's payment ended; the pay status is asked next. */
    class ThirdPayIntent(val channelId: Int) : ResultIntent()

    object PaySuccessIntent : ResultIntent()

    class PayErrorIntent(val action: IUniversalPayPresenter.Action?, val error: Error) : ResultIntent()

    class LoadingIntent(val action: IUniversalPayView.Action?, val message: String?) : ResultIntent()

    /** Loading is over: the content shows again. */
    object ContentIntent : ResultIntent()
}
