/*
 * Helpers for dialogs tied to dispatch push messages. They parse the message's hook JSON into
 * dialog info, show a common dialog that gets a fallback button when it has none, and hand an
 * envelope dialog fragment to the dialog manager.
 */
package com.didi.sdk.business.core.dispatch.util

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.component.EnvelopeDialogFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.util.collection.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object DispatchDialogUtils {

  fun getDmcHookInfo(dmcMsg: DmcMsg<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
    var hookInfo: DialogServiceProvider.DialogInfo? = null
    try {
      // An empty hookInfo skips parsing and returns null, and malformed JSON is logged and also
      // gives null, so callers must handle a null result.
      if (!TextUtils.isEmpty(dmcMsg.data.hookInfo)) {
        hookInfo = Gson().fromJson(
          dmcMsg.data?.hookInfo,
          DispatchDmcData.ExceptionInfo::class.java
        ).toDialogInfo()
      }
    } catch (e: JsonSyntaxException) {
      Logger.get().error("DispatchDialogUtils", "解析DMC HookInfo失败")
    }
    return hookInfo
  }

  fun showCommonDialog(context: Context, dialogInfo: DialogServiceProvider.DialogInfo?) {
    // Nothing is shown when there is no dialog info or no title.
    if (dialogInfo == null) {
      return
    }
    if (TextUtils.isEmpty(dialogInfo.title)) {
      return
    }
    // 没有按钮时补一个默认的高亮按钮
    if (CollectionUtils.isEmpty(dialogInfo.button)) {
      // The list is built only when the dialog has no buttons, so buttons that are already set are
      // kept.
      val hookInfo = ArrayList<DialogServiceProvider.DialogInfo.DialogButtonInfo>()
      val button = DialogServiceProvider.DialogInfo.DialogButtonInfo()
      button.text = context.getString(R.string.hh_dispatch_know)
      button.is_highlight = true
      button.type = 2
      hookInfo.add(button)
      // This changes the caller's dialogInfo in place, so the added button stays on that object
      // after the call.
      dialogInfo.button = hookInfo
    }
    ApiNavigator.get().showCommonDialog(context, dialogInfo)
  }

  fun showEnvelopeDialog(fm: FragmentManager, context: Context, popInfo: DispatchDmcData.PopInfo?) {
    // Only a non-null popInfo with empty content is skipped; a null popInfo still goes on to
    // create the fragment.
    if (popInfo != null && TextUtils.isEmpty(popInfo.content)) {
      return
    }
    DialogManager.get().show(fm, EnvelopeDialogFragment(context, popInfo), 0)
  }
}
