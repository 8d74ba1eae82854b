/*
 * Builds message-center list item holders from a numeric view type. Each known type inflates its
 * own layout with the parent's context, without attaching it, leaving attachment to the list. It
 * then wraps the view in a matching holder that shares the caller's callback.
 */
package com.peltelin.driver.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.peltelin.driver.R
import com.peltelin.driver.message.holder.ImageTextMsgHolder
import com.peltelin.driver.message.holder.PlainTextMsgHolder
import com.peltelin.driver.message.holder.RichTextMsgHolder
import com.peltelin.driver.message.holder.AudioMsgHolder

/**
 * @description 消息中心Item 业务工厂
 */
class HHCardFactory : ICardFactory {

    override fun createCard(
        parent: ViewGroup,
        viewType: Int,
        callBack: ICardFactory.ViewHolderCallBack
    ): Holder? {
        // Type codes map as follows: 0 is rich text, 1 is audio, 2 is image with text, and 3 is
        // the plain-text service notice layout.
        return when (viewType) {
            0 -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_text, parent, false)
                RichTextMsgHolder(v, callBack)
            }

            1 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hh_main_msgbox_list_item_speaker, parent, false)
                AudioMsgHolder(v, callBack)
            }

            2 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hh_main_msgbox_list_item_image, parent, false)
                ImageTextMsgHolder(v, callBack)
            }

            3 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hh_main_msgbox_list_item_service_notice, parent, false)
                PlainTextMsgHolder(v, callBack)
            }

            else -> {
                // Any other code, such as 4 or -1, yields null, so the caller must cope with a
                // missing holder.
                null
            }
        }
    }
}
