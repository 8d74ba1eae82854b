/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.didichuxing.tracklib.holder;

public class ParamHolder {
}
