package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.app.AppContextHolder
import java.io.File

// Directory for recorded audio files, created if missing
internal object AudioDirProvider : () -> File {
    override fun invoke(): File {
        val file = File(AppContextHolder.getContext().filesDir, "hh_audio_dir")
        // mkdirs returns false when the directory already exists, so its result is ignored and the
        // path is returned either way.
        file.mkdirs()
        return file
    }
}
