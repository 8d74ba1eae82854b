/*
 * Holds fixed build settings for this module as constants: its package name, a release build type,
 * flavor and architecture tags, and a debug switch that is off.
 */
package com.didi.sdk.foundation.im.api;

/**
 * 该类的所有属性均为编译时常量，均由编译器内联处理。
 */
public final class ImConstants {
    public final static String PACKAGE_NAME = "com.didi.sdk.foundation.im.api";
    public final static String BUILD_TYPE = "release";
    public final static String KF_FLAVOR = "kf";
    public static final String ARM_ALL = "armAll";
    public static final boolean DEBUG = false;
    public final static String kfTag_DONT_USE = "kf";
    public final static String hhTag_DONT_USE = "hh";
    public final static String kfArmAllTag_DONT_USE = "kfArmAll";
}
