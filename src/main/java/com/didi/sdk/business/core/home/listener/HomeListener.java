// The home kit's listener of the home container: the kit moves its home cards under the title bar
// when its height changes; those cards are not in the build, so a change moves nothing.
package com.didi.sdk.business.core.home.listener;

import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener;

public class HomeListener implements IHomeContainerListener {
    @Override
    public void onTitleBarHeightChanged(int height) {
    }
}
