package com.didi.sdk.business.core.home.component.widgets.banner

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.core.home.databinding.CenterDialogBinding
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import java.lang.ref.WeakReference

/**
 * The home center dialogs, one at a time, in the order they came, on the home page while it is
 * shown (they wait while it is not). The button opens the dialog's link; both it and the close
 * icon close the dialog and show the next.
 */
object HomeCenterDialogQueue {
    private val main = Handler(Looper.getMainLooper())
    private val pending = ArrayDeque<HomeCenterDialogModel>()
    private var host: WeakReference<FragmentActivity>? = null
    private var showing: Dialog? = null

    /** Queues [model] (null is dropped); any thread. */
    @JvmStatic
    fun add(model: HomeCenterDialogModel?) {
        model ?: return
        main.post {
            pending.addLast(model)
            showNext()
        }
    }

    fun attach(activity: FragmentActivity) {
        host = WeakReference(activity)
        showNext()
    }

    fun detach(activity: FragmentActivity) {
        if (host?.get() === activity) {
            host = null
            showing?.dismiss()
            showing = null
        }
    }

    private fun showNext() {
        val activity = host?.get() ?: return
        if (showing != null || pending.isEmpty() || activity.isFinishing) {
            return
        }
        val model = pending.removeFirst()
        val binding = CenterDialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = Dialog(activity)
        binding.titleText.text = model.title
        binding.contentText.text = model.content
        binding.button.text = model.buttonText
        binding.button.visibility = if (TextUtils.isEmpty(model.buttonText)) View.GONE else View.VISIBLE
        binding.bgIcon.load(model.bgIcon)
        binding.button.setOnClickListener {
            if (!TextUtils.isEmpty(model.buttonUrl)) {
                ActionRouter.getInstance().route(model.buttonUrl)
            }
            dialog.dismiss()
        }
        binding.closeIv.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener {
            if (showing === dialog) {
                showing = null
                showNext()
            }
        }
        showing = dialog
        dialog.show()
    }
}
