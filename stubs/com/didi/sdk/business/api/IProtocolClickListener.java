// Stand-in for the sign-in kit's protocol links contract (outside kit, not served): the agreement
// links the login page shows.
package com.didi.sdk.business.api;

import java.util.List;

public interface IProtocolClickListener {
    List<BusinessApi.Item> getProtocolItems();
}
