/*
 * Exposes the platform file-chooser parameters through IFileChooserParams, forwarding each getter
 * to the wrapped object and returning -1, false or null when it is absent.
 */
package com.didi.onehybrid.android.wrapper

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.didi.onehybrid.api.wrapper.IFileChooserParams

class FileChooserParamsWrapper(val origin: WebChromeClient.FileChooserParams?) : IFileChooserParams {

    override fun getMode(): Int = origin?.mode ?: -1

    override fun getAcceptTypes(): Array<String?>? = origin?.acceptTypes

    override fun isCaptureEnabled(): Boolean = origin?.isCaptureEnabled ?: false

    override fun getTitle(): CharSequence? = origin?.title

    override fun getFilenameHint(): String? = origin?.filenameHint

    override fun getOriginEntity(): Any? = origin

    override fun createIntent(): Intent? = origin?.createIntent()

    /**
     * Calls the platform's static parser, so this works even when origin is null and does not use
     * the wrapped parameters.
     */
    override fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>? {
        return WebChromeClient.FileChooserParams.parseResult(resultCode, data)
    }
}
