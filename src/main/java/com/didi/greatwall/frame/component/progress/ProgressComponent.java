package com.didi.greatwall.frame.component.progress;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The verification kit's component for the flow's progress step, listed under IGreatWallComponent
 * by the service registry.
 */
public class ProgressComponent implements IGreatWallComponent {
}
