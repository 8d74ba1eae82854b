/*
 * Holds a MapElement through a weak reference, so an animation update listener does not keep the
 * element alive; the update hook does nothing.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.animation.ValueAnimator;

import com.didi.map.outer.model.MapElement;

import java.lang.ref.WeakReference;

public class MapHolder implements ValueAnimator.AnimatorUpdateListener {
	WeakReference<MapElement> mapRef;

	MapHolder(MapElement map) {
		this.mapRef = new WeakReference<>(map);
	}

	public MapElement getMap() {
		// Returns null once the element has been garbage collected or the reference is null.
		return mapRef != null ? mapRef.get() : null;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
	}
}
