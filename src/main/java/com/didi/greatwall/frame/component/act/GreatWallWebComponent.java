package com.didi.greatwall.frame.component.act;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The verification kit's component for the flow's web page step, listed under IGreatWallComponent
 * by the service registry.
 */
public class GreatWallWebComponent implements IGreatWallComponent {
}
