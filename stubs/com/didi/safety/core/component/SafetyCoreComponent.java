/*
 * Stand-in for the safety detection kit's verification component (outside SDK, not served), listed
 * under IGreatWallComponent by the service registry.
 */
package com.didi.safety.core.component;

import com.didi.greatwall.api.IGreatWallComponent;

public class SafetyCoreComponent implements IGreatWallComponent {
}
