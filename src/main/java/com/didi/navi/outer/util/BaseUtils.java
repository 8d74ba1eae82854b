package com.didi.navi.outer.util;

/**
 * The navi outer API's base of its helper classes.
 */
public class BaseUtils {
}
