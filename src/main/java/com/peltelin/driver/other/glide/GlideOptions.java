package com.peltelin.driver.other.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that {@link GlideRequestManager} keeps as its default options.
 */
public final class GlideOptions extends RequestOptions {
}
