// The sign-in kit's protocol links contract: the agreement links the login page shows.
package com.didi.sdk.business.api;

import java.util.List;

public interface IProtocolClickListener {
    List<BusinessApi.Item> getProtocolItems();
}
