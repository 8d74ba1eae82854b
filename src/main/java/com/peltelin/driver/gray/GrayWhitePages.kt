/*
 * Exposes a fixed, statically accessible list of page names, containing only MainActivity.
 */
package com.peltelin.driver.gray

class GrayWhitePages {

    companion object {

        /**
         * 灰度施工的页面白名单
         */
        private const val HOME_PAGE = "MainActivity"
        @JvmStatic
        val whitePages = listOf(
            HOME_PAGE
        )
    }
}
