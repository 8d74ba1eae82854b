/*
 * Declares a base view that lists third-party login channels and can show a loading or an error
 * state.
 */
package com.didi.unifylogin.view.capability;

import com.didi.thirdpartylogin.base.ThirdPartyLoginChannel;
import com.didi.unifylogin.base.view.BaseView;

import java.util.List;

public interface SocialView extends BaseView {

	List<ThirdPartyLoginChannel> getSocialAccounts();

	void showSocialLoading();

	void showSocialError();
}
