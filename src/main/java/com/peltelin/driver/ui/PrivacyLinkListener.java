package com.peltelin.driver.ui;

/**
 * Hears the links on the privacy consent screen: the agreement and the personal information rules.
 */
public interface PrivacyLinkListener {

    void onAgreementClick();

    void onPersonalInfoClick();
}
