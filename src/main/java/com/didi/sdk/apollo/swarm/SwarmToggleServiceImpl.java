// The toggle part's toggle service for the swarm kit, as the service registry lists it under
// SwarmToggleService; no caller asks it for anything.
package com.didi.sdk.apollo.swarm;

import com.didichuxing.swarm.toolkit.SwarmToggleService;

public class SwarmToggleServiceImpl implements SwarmToggleService {
}
