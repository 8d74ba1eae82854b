/*
 * Stand-in for the verification kit's component contract (outside kit, not served): the type the
 * service registry lists the flow's components under. No caller asks a component anything through
 * it, so it carries no member.
 */
package com.didi.greatwall.api;

public interface IGreatWallComponent {
}
