/*
 * Loads the scene card for an order and shows or hides the view to match the reply. On success,
 * getSceneCardInfo makes the view visible and passes it the data, which may still be null. A
 * transport error, a null reply or a nonzero errno hides the view instead. The view is set by
 * setView, receives this presenter in onCreatePage and is cleared in onDestroyPage, so any later
 * reply updates nothing.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

class SceneCardPresenter(context: Context) {
    private var mView: ISceneCardView? = null

    fun setView(view: ISceneCardView) {
        mView = view
    }

    private var oid: String? = null

    /** Asks again for the card of the order last asked for (after its destination changed). */
    fun refresh() {
        oid?.let { getSceneCardInfo(it) }
    }

    fun getSceneCardInfo(oid: String) {
        // The id is stored before sending so that refresh can repeat the request; until this has
        // run once, refresh does nothing.
        this.oid = oid
        SceneCardRequest().getSceneCard(oid, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(s: String, response: SceneCardResponse?) {
                if (response == null || response.errno != 0) {
                    mView?.setViewVisible(View.GONE)
                    return
                }
                mView?.setViewVisible(View.VISIBLE)
                mView?.setSceneCardInfo(response.data)
            }

            override fun onReceiveError(url: String, baseNetResponse: BaseNetResponse?) {
                mView?.setViewVisible(View.GONE)
            }
        })
    }

    fun onCreatePage() {
        mView?.setPresenter(this)
    }
    fun onDestroyPage() {
        mView = null
    }
}
