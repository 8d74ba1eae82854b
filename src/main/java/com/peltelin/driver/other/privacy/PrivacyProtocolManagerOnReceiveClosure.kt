package com.peltelin.driver.other.privacy

import android.content.Context
import android.os.Process

import com.peltelin.driver.util.SystemUtil2

/**
 * Calls [SystemUtil2.restartLauncherTask], then kills the current process and exits.
 */
internal class PrivacyProtocolManagerOnReceiveClosure(private val context: Context) : () -> Unit {
    /**
     * Order matters: the restart is requested before the process kills itself, since nothing after
     * the kill runs.
     */
    override fun invoke() {
        SystemUtil2.restartLauncherTask(context)
        Process.killProcess(Process.myPid())
        System.exit(0)
    }
}
