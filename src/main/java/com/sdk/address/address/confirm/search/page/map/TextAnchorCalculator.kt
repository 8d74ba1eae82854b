package com.sdk.address.address.confirm.search.page.map

/**
 * Where a marker's name goes around its icon: the anchor (fractions of the text image) that puts
 * the text below the icon, left or right of it (centred on the icon's height), or over its centre.
 */
object TextAnchorCalculator {

    fun calculateBottomAnchor(icon: Anchor, iconWidth: Int, iconHeight: Int, textWidth: Int, textHeight: Int): Anchor {
        val x = 0.5f - (0.5f - icon.x) * iconWidth / textWidth
        val y = -(1f - icon.y) * iconHeight / textHeight
        return Anchor(x, y)
    }

    fun calculateLeftAnchor(icon: Anchor, iconWidth: Int, iconHeight: Int, textWidth: Int, textHeight: Int): Anchor {
        val x = 1f + icon.x * iconWidth / textWidth
        return Anchor(x, middleY(icon, iconHeight, textHeight))
    }

    fun calculateRightAnchor(icon: Anchor, iconWidth: Int, iconHeight: Int, textWidth: Int, textHeight: Int): Anchor {
        val x = -(1f - icon.x) * iconWidth / textWidth
        return Anchor(x, middleY(icon, iconHeight, textHeight))
    }

    fun calculateCenterAnchor(icon: Anchor, iconWidth: Int, iconHeight: Int, textWidth: Int, textHeight: Int): Anchor {
        val x = 0.5f - (0.5f - icon.x) * iconWidth / textWidth
        return Anchor(x, middleY(icon, iconHeight, textHeight))
    }

    private fun middleY(icon: Anchor, iconHeight: Int, textHeight: Int): Float {
        return 0.5f - (0.5f - icon.y) * iconHeight / textHeight
    }
}
