// The toggle part's experiment service for the swarm kit, as the service registry lists it under
// SwarmExperimentService; no caller asks it for anything.
package com.didi.sdk.apollo.swarm;

import com.didichuxing.swarm.toolkit.SwarmExperimentService;

public class SwarmExperimentServiceImpl implements SwarmExperimentService {
}
