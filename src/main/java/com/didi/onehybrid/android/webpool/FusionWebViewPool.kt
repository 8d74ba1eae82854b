/*
 * Holds reusable FusionBaseWebView instances in a FusionPool created with 4. preInitWebView stores
 * the allowPool flag and queues an idle handler on the calling thread's looper. When pooling is
 * off, that handler builds and destroys a throwaway view. When pooling is on and memory is not
 * low, it loads a blank page into a new view and releases it into the pool. release is the single
 * entry into the pool: it resets the view's settings and clients, then passes it to the base pool
 * only while the view is attached and isAllowPool is true. cancelPreInitWebView withdraws the
 * handler if it has not run yet.
 */
package com.didi.onehybrid.android.webpool

import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebViewClient
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.util.DeviceUtils
import com.didi.onehybrid.util.ViewUtils
import com.didi.onehybrid.util.log.Logger
import com.didi.onehybrid.util.thread.ThreadUtils
import com.didi.onehybrid.util.pool.FusionPool

object FusionWebViewPool : FusionPool<FusionBaseWebView>(4) {
    private val TAG = "FusionWebViewPool"
    @JvmStatic
    var isAllowPool = false
        private set

    private var idleHandler: MessageQueue.IdleHandler? = null

    @JvmStatic
    fun preInitWebView(allowPool: Boolean) {
        isAllowPool = allowPool
        // The handler is built once, so its allowPool is the value from the first call, while
        // isAllowPool follows the latest call.
        if (idleHandler == null) {
            idleHandler = object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    try {
                        if (!allowPool) {
                            FusionEngine.application?.apply {
                                val emptyWebView = FusionBaseWebView(this)
                                emptyWebView.destroy()
                            }
                        }
                        if (!DeviceUtils.isLowMemory() && allowPool) {
                            FusionEngine.application?.apply {
                                // A MutableContextWrapper lets the factory later rebase this view
                                // on a caller's context.
                                val emptyWebView = FusionBaseWebView(MutableContextWrapper(this))
                                emptyWebView.loadUrl("<!DOCTYPE html>\n" +
                                        "<html>\n" +
                                        "    <head>\n" +
                                        "        <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">\n" +
                                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">\n" +
                                        "        <title>default</title>\n" +
                                        "    </head>\n" +
                                        "    <body>\n" +
                                        "\n" +
                                        "    </body>\n" +
                                        "</html>")
                                // The view only enters the pool if release's attached and
                                // isAllowPool checks pass.
                                FusionWebViewPool.release(emptyWebView)
                            }
                            ThreadUtils.post(Runnable {
                                Logger.log(TAG, "GC happened, webView pool size ${size()}")
                                // Integer halving under low memory: a pool of 4 becomes 2, and a
                                // pool of 1 becomes 0.
                                if (DeviceUtils.isLowMemory()){
                                    resize(size()/2)
                                    Logger.log(TAG, "webView pool destroy ,size ${size()}")
                                }
                            })
                            Logger.log(TAG, "webView pool init finish ,size ${size()}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning false removes the handler from the queue after this single run.
                    return false
                }

            }
        }
        idleHandler?.let {
            Looper.myQueue().addIdleHandler(it)
        }
    }

    @JvmStatic
    fun cancelPreInitWebView() {
        idleHandler?.let {
            Looper.myQueue().removeIdleHandler(it)
        }
    }

    /**
     * Returns false without pooling when the view is detached, when pooling is disabled, or when
     * any step throws.
     */
    override fun release(instance: FusionBaseWebView): Boolean {
        Logger.log(TAG, "recycle webView ${isAllowPool}...")
        return try {
            if (ViewUtils.isAttached(instance) && isAllowPool) {
                //重置设置
                val webSettings = instance.webSettings
                webSettings.userAgentString = webSettings.getDefaultUserAgent(instance.context)
                webSettings.javaScriptEnabled = false
                webSettings.blockNetworkImage = false
                instance.stopLoading()
                instance.loadUrl("")
                //重置Client
                instance.webViewClient = WebViewClient()
                instance.webChromeClient = null
                //清除历史记录
                instance.postDelayed({
                    instance.clearHistory()
                }, 100)
                instance.removeAllViews()
                // The base pool's answer decides what the caller gets back.
                val releaseResult = super.release(instance)
                Logger.log(TAG, "recycle webView  suc ...")
                releaseResult
            }else{
                false
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

}
