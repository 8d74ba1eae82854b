package com.didi.safety.god.component;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The door-god safety check as a verification component, listed under IGreatWallComponent by the
 * service registry.
 */
public class SafetyGodComponent implements IGreatWallComponent {
}
