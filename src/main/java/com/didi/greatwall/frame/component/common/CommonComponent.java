package com.didi.greatwall.frame.component.common;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The verification kit's component for the flow's common step, listed under IGreatWallComponent by
 * the service registry.
 */
public class CommonComponent implements IGreatWallComponent {
}
