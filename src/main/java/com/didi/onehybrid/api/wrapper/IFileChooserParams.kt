package com.didi.onehybrid.api.wrapper

import android.content.Intent
import android.net.Uri

/**
 * The web container kit's IFileChooserParams: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IFileChooserParams {
    fun getMode(): Int
    fun getAcceptTypes(): Array<String?>?
    fun isCaptureEnabled(): Boolean
    fun getTitle(): CharSequence?
    fun getFilenameHint(): String?
    fun getOriginEntity(): Any?
    fun createIntent(): Intent?
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
}
