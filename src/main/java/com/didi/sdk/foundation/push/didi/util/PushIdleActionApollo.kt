/*
 * Loads a remote toggle that switches idle-time push actions on or off, a backup delay, and brand
 * and model allowlists. They load when the object is first accessed and reload through the change
 * callback. allowIdleAction combines the switch with both allowlists, and getBackTimeMs exposes
 * the delay.
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.Logger
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.DeviceInfo

object PushIdleActionApollo {
    private const val TAG = "PushIdleActionApollo"
    private var allowIdleAction: Boolean = false
    private const val DEFAULT_BACK_TIME_MS = 5000
    private var backTimeMs: Int = DEFAULT_BACK_TIME_MS
    private const val WHITE_ALL_DEFAULT = "all"
    private val whiteBrands = HashSet<String>()
    private val whiteModels = HashSet<String>()

    /**
     * The toggle returned by registration is applied once here; later changes arrive through the
     * callback.
     */
    init {
        refreshConfig(
            ConfigCenter.getInstance().registerToggleChange(
                "kfdriver_push_idle_action"
            ) { toggle -> refreshConfig(toggle) } as IToggle
        )
    }

    private fun refreshConfig(toggle: IToggle) {
        allowIdleAction = toggle.allow()

        backTimeMs = toggle.experiment.getParam("back_time_ms", DEFAULT_BACK_TIME_MS)

        // The set is cleared before refilling so that entries dropped from the config don't
        // linger. Entries are not trimmed, so "a, b" stores "a" and " b".
        whiteBrands.clear()
        val brands = toggle.experiment.getParam("white_brands", "")
        for (brand in brands.split(",")) {
            whiteBrands.add(brand)
        }

        whiteModels.clear()
        val models = toggle.experiment.getParam("white_models", "")
        for (model in models.split(",")) {
            whiteModels.add(model)
        }
        Logger.getInstance().info(
            TAG,
            "push idle action: allow=$allowIdleAction, back_time_ms=$backTimeMs, white_brands=$brands, white_models=$models"
        )
    }

    @JvmStatic
    fun allowIdleAction(): Boolean {
        if (!allowIdleAction) {
            Logger.getInstance().info(TAG, "push idle action not allow")
            return false
        }

        // "all" in a list matches any device. Brand and model must both match, so brands "all"
        // with models "X" admits only model X.
        val isMatchBrand =
            whiteBrands.contains(WHITE_ALL_DEFAULT) || whiteBrands.contains(DeviceInfo.getBrand())
        val isMatchModel =
            whiteModels.contains(WHITE_ALL_DEFAULT) || whiteModels.contains(DeviceInfo.getModel())
        Logger.getInstance().info(
            TAG, "isMatchBrand=$isMatchBrand isMatchModel=$isMatchModel, " +
                    "current device brand=" + DeviceInfo.getBrand() + ", " +
                    "current device model=" + DeviceInfo.getModel()
        )
        return isMatchBrand && isMatchModel
    }

    @JvmStatic
    fun getBackTimeMs(): Int {
        return backTimeMs
    }
}
