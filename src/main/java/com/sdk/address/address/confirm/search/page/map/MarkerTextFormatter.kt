package com.sdk.address.address.confirm.search.page.map

/** A marker's name as drawn on the map: at most ten characters, a longer one cut with "…". */
class MarkerTextFormatter : ITextStrategy {
    override fun transform(text: String): String {
        return if (text.length <= MAX_LENGTH) text else text.substring(0, MAX_LENGTH - 1) + "…"
    }

    companion object {
        private const val MAX_LENGTH = 10
    }
}
