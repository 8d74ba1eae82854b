/*
 * Stand-in for the face kit's verification component (outside SDK, not served), listed under
 * IGreatWallComponent by the service registry.
 */
package com.didichuxing.diface.component;

import com.didi.greatwall.api.IGreatWallComponent;

public class DiFaceComponent implements IGreatWallComponent {
}
