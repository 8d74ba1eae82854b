package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.google.gson.annotations.SerializedName

/** The dispatch push (991002): the task, its status, what is spoken and the dialogs it brings. */
class DispatchDmcData {

    class Data {
        @SerializedName("dispatch_id")
        var dispatchId: String? = null

        @SerializedName("status")
        var status: Int? = null

        @SerializedName("dispatch_status")
        var dispatchStatus: Int? = null

        @SerializedName("broadcast")
        var broadcast: Broadcast? = null

        @SerializedName("hook_info")
        var hookInfo: String? = null

        @SerializedName("pop_info")
        var popInfo: PopInfo? = null
    }

    /** What is spoken, at which level (1 to 5). */
    class Broadcast {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("level")
        var level: Int? = null
    }

    /** The red envelope shown on the wait page. */
    class PopInfo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("icon")
        var icon: String? = null
    }

    /** An exception the server hooks on the push: shown as a dialog. */
    class ExceptionInfo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        fun toDialogInfo(): DialogServiceProvider.DialogInfo =
            DialogServiceProvider.DialogInfo.Builder().setTitle(title).setContent(content).build()
    }
}
