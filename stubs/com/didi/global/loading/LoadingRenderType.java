/* Stand-in for the global loading kit (see Loading): its render kinds. */
package com.didi.global.loading;

public enum LoadingRenderType {
    ANIMATION
}
