/*
 * Declares a base view that tracks third-party channels: it takes a status as a plain int, accepts
 * added channels, returns the list of them and shows or hides a loading indicator.
 */
package com.didi.unifylogin.view.capability;

import com.didi.thirdpartylogin.base.ThirdPartyLoginChannel;
import com.didi.unifylogin.base.view.BaseView;

import java.util.List;

public interface ThirdPartyView extends BaseView {

    void setThirdPartyStatus(int status);
    void addThirdPartyAccount(ThirdPartyLoginChannel account);
    void showThirdPartyLoading();
    void hideThirdPartyLoading();
    List<ThirdPartyLoginChannel> getThirdPartyAccounts();
}
