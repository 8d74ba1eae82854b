package com.peltelin.driver.app.third.net

/**
 * One entry of the request-privacy config: the header and parameter keys to drop ([rawData]) and
 * those to add ([data]).
 */
class PrivacyParamHandled {
    var rawData: Keys? = null
    var data: Keys? = null

    class Keys {
        var headers: List<String>? = null
        var params: List<String>? = null
    }
}
