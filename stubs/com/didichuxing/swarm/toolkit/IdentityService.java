/*
 * Plug-in framework kit (swarm toolkit): the signed-in user's identity (phone, uid, token) as a bundle.
 */
package com.didichuxing.swarm.toolkit;

import android.os.Bundle;

public interface IdentityService {
    Bundle getIdentity();
}
