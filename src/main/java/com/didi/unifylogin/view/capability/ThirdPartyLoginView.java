/*
 * Extends SocialView with hiding loading and starting a login through a chosen channel.
 */
package com.didi.unifylogin.view.capability;

import com.didi.thirdpartylogin.base.ThirdPartyLoginChannel;

public interface ThirdPartyLoginView extends SocialView {

	void hideLoading();

	void onThirdPartyLogin(ThirdPartyLoginChannel account);
}
