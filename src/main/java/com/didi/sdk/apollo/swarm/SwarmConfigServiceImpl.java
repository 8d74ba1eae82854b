// The toggle part's config service for the swarm kit, as the service registry lists it under
// SwarmConfigService; no caller asks it for anything.
package com.didi.sdk.apollo.swarm;

import com.didichuxing.swarm.toolkit.SwarmConfigService;

public class SwarmConfigServiceImpl implements SwarmConfigService {
}
