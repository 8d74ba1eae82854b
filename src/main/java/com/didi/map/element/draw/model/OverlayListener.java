/*
 * Callback that receives overlay options to display, or a signal to clear them.
 */
package com.didi.map.element.draw.model;

import com.didi.common.map.model.hundredthirtysixqveafzck.OverlayOptions;

import java.util.List;

public interface OverlayListener {
	void update(List<OverlayOptions> options);
	void clear();
}
