/*
 * Stand-in for the share kit's image share component (third-party SDK, not served), listed under
 * ShareComponent by the service registry; no member.
 */
package com.didi.onekeyshare.platform;

import com.didi.sdk.component.share.ShareComponent;

public class ImageShareComponent implements ShareComponent {
}
