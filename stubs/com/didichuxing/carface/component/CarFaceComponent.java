/*
 * Stand-in for the car face kit's verification component (outside SDK, not served), listed under
 * IGreatWallComponent by the service registry.
 */
package com.didichuxing.carface.component;

import com.didi.greatwall.api.IGreatWallComponent;

public class CarFaceComponent implements IGreatWallComponent {
}
