package com.didi.greatwall.frame.component.act;

import com.didi.greatwall.api.IGreatWallComponent;

/**
 * The verification kit's component for the flow's native procedure step, listed under
 * IGreatWallComponent by the service registry.
 */
public class GreatWallNativeProcedureComponent implements IGreatWallComponent {
}
