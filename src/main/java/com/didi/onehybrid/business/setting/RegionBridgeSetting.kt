package com.didi.onehybrid.business.setting

import com.didi.onehybrid.BridgeSetting

/**
 * A business's own hooks around its pages' bridge calls, run after the engine's.
 */
interface RegionBridgeSetting : BridgeSetting
