package com.sdk.address.address.confirm.search.page.map

/** An image's anchor on its map point, as fractions of the image's width and height. */
class Anchor(val x: Float, val y: Float)
