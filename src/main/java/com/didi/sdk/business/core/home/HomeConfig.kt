package com.didi.sdk.business.core.home

/** The home's remote settings' names. */
object HomeConfig {

    /** The reward web card's: its toggle (the card's sizing and crash handling) and its reload switch. */
    object RewardConfig {
        const val toggleName = "hhdriver_home_reward_web_card"
        const val configKey = "hhdriver_home_reward_web_card_reload"
    }
}
