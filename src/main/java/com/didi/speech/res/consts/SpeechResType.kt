/*
 * Names the speech resource type strings and sorts any type into a family by its prefix, so each
 * family's constants must keep the shared prefix.
 */
package com.didi.speech.res.consts

object SpeechResType {

    /**
     * tts res types
     */
    private const val RES_TTS_MODEL_PREFIX = "tts"
    const val RES_TTS_MODEL_HTS = "tts_hts"
    const val RES_TTS_MODEL_NEW = "tts_new"

    /**
     * assistant res types
     */
    private const val RES_ASSISTANT_PREFIX = "assistant"
    const val RES_ASSISTANT_WORD = "assistant_word"
    const val RES_ASSISTANT_WAKEUP = "assistant_wakeup"


    /**
     * The prefix test is case-sensitive: "tts_new" passes, "TTS_new" does not.
     */
    fun isTTSRes(resType: String): Boolean {
        return resType.startsWith(RES_TTS_MODEL_PREFIX)
    }

    fun isAssistantRes(resType: String): Boolean {
        return resType.startsWith(RES_ASSISTANT_PREFIX)
    }


}
