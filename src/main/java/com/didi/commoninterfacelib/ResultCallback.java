/*
 * Callback with onResult overloads for Object and boolean; a boolean argument selects the
 * primitive overload instead of boxing to Object.
 */
package com.didi.commoninterfacelib;

public interface ResultCallback {
	void onResult(Object result);

	void onResult(boolean result);
}
