package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.foundation.omega.TrackService;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

/**
 * The app's tracker, registered for TrackApi: the foundation's TrackService, which starts the
 * analytics and quality kits when the business kit's tracker is initialized.
 */
@ServiceProvider(value = TrackApi.class)
public class PageNameDelegate extends TrackService {
}
