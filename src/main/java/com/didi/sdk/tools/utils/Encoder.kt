package com.didi.sdk.tools.utils

import com.lorsavia.dss.util.AesCipher

/** The tools kit's encoder: the first commit's cipher encrypts. */
object Encoder {
    fun encrypt(text: String): String = AesCipher.encrypt(text)
}
