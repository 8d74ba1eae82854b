// The business kit's driver account settings: the legal agreements that sign-in lists and whether
// the privacy agreement is signed.
package com.didi.sdk.business.api;

import java.util.List;

public interface DriverInfoServiceInitConfig {

    List<DriverInfoServiceProvider.Law> getLawList();

    boolean isPrivacyProtocolSigned();
}
