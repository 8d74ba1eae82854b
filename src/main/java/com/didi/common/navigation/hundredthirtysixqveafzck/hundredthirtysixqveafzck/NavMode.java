/*
 * Mode constants and setters taking a mode, optionally with a delay and a long id.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

public interface NavMode {
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;
	public static final int MODE_THIRD = 3;
	public static final int MODE_FOURTH = 4;
	public static final int MODE_FIFTH = 5;
	/**
	 * MODE_NONE and MODE_FIRST_ALT repeat the values 0 and 1, so one switch cannot use both names
	 * of a pair as case labels.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_FIRST_ALT = 1;

	void setMode(int mode);

	void setMode(int mode, int delay);

	void setMode(long id, int mode, int delay);
}
