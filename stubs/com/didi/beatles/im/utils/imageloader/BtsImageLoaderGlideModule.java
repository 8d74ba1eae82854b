/*
 * Stand-in for the IM kit's Glide image loader (third-party SDK, not served), listed under
 * IBtsImageLoader by the service registry.
 */
package com.didi.beatles.im.utils.imageloader;

public class BtsImageLoaderGlideModule implements IBtsImageLoader {
}
