package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences
import com.didi.speech.res.consts.SpeechResFile
import com.didi.speech.res.utils.FileUtils
import java.io.File

/**
 * Where the speech resources lie: one folder per type under the app's speech_res folder, and the
 * version of each that was last unpacked.
 */
class ResStore private constructor() {

    private lateinit var rootDir: File
    private lateinit var versions: SharedPreferences

    companion object {
        val instance: ResStore by lazy { ResStore() }
        private const val VERSIONS = "speech_res_versions"
    }

    fun init(context: Context) {
        rootDir = File(FileUtils.getExternalDirPath(context, SpeechResFile.RES_ROOT_DIR))
        versions = context.applicationContext.getSharedPreferences(VERSIONS, Context.MODE_PRIVATE)
    }

    fun getResDir(resType: String) = File(rootDir, resType)

    /** The version unpacked for the type, -1 when none is. */
    fun getVersion(resType: String) = if (getResDir(resType).exists()) versions.getInt(resType, -1) else -1

    fun saveVersion(resType: String, version: Int) {
        versions.edit().putInt(resType, version).apply()
    }

    fun getTTSRes(resType: String) = TTSRes(resType, getResDir(resType).absolutePath, getVersion(resType))

    fun getAssistantRes(resType: String) = AssistantRes(resType, getResDir(resType).absolutePath, getVersion(resType))
}
