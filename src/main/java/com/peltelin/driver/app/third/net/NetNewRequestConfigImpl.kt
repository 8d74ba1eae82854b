package com.peltelin.driver.app.third.net

/**
 * The request client's settings for new-style requests; the app sets none beyond the client's own.
 */
class NetNewRequestConfigImpl
