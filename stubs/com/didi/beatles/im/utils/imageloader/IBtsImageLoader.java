/*
 * Stand-in for the IM kit's image loader contract (third-party SDK, not served), found through the
 * service registry. It carries no member: nothing in the build loads images through it.
 */
package com.didi.beatles.im.utils.imageloader;

public interface IBtsImageLoader {
}
