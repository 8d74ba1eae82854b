package com.didi.greatwall.frame.component.act;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The verification kit's component for the flow's page (activity) step, listed under
 * IGreatWallComponent by the service registry.
 */
public class GreatWallActComponent implements IGreatWallComponent {
}
