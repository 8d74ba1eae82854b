package com.didi.greatwall.frame.component.result;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The verification kit's component for the flow's result step, listed under IGreatWallComponent by
 * the service registry.
 */
public class ResultComponent implements IGreatWallComponent {
}
