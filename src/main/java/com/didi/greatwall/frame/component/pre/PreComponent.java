package com.didi.greatwall.frame.component.pre;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The verification kit's component for the step before the flow, listed under IGreatWallComponent
 * by the service registry.
 */
public class PreComponent implements IGreatWallComponent {
}
