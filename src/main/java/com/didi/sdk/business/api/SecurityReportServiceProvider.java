// The business kit's security report service under the name the service registry lists it by:
// the contract itself is SecurityReportApi, which extends this name.
package com.didi.sdk.business.api;

public interface SecurityReportServiceProvider {
}
