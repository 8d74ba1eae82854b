/*
 * Defines bit values for Java modifiers and static helpers that test, clear or swap those bits in
 * an int mask, plus a text form through java.lang.reflect.Modifier. Every helper is a pure bit
 * operation, so calls can be chained, such as toPublic(clearFlags(mod, FINAL)).
 */
package com.didi.hawaii.common.meta;

import java.lang.reflect.Modifier;

public class ModifierFlags {

    /**
     * PUBLIC through STRICT match the java.lang.reflect.Modifier constants, so masks from
     * getModifiers() can be tested directly.
     */
    public static final int PUBLIC = 1;

    public static final int PRIVATE = 2;

    public static final int PROTECTED = 4;

    public static final int STATIC = 8;

    public static final int FINAL = 16;

    public static final int SYNCHRONIZED = 32;

    public static final int VOLATILE = 64;

    public static final int TRANSIENT = 128;

    public static final int NATIVE = 256;

    public static final int INTERFACE = 512;

    public static final int ABSTRACT = 1024;

    public static final int STRICT = 2048;

    /**
     * 1 << 14 is 16384 and 1 << 13 is 8192, above STRICT's bit, so they cannot overlap the flags
     * above.
     */
    public static final int ENUM  = 1 << 14;

    public static final int ANNOTATION = 1 << 13;


    /**
     * Modifier.toString renders only the standard modifier bits, so ENUM and ANNOTATION are
     * omitted.
     */
    public static String toModifierString(int modifiers) {
        return Modifier.toString(modifiers);
    }

    public static boolean isPublic(int mod) {
        return (mod & PUBLIC) != 0;
    }

    public static boolean isPrivate(int mod) {
        return (mod & PRIVATE) != 0;
    }

    public static boolean isProtected(int mod) {
        return (mod & PROTECTED) != 0;
    }

    public static boolean isStatic(int mod) {
        return (mod & STATIC) != 0;
    }

    public static boolean isFinal(int mod) {
        return (mod & FINAL) != 0;
    }

    public static boolean isSynchronized(int mod) {
        return (mod & SYNCHRONIZED) != 0;
    }

    public static boolean isVolatile(int mod) {
        return (mod & VOLATILE) != 0;
    }

    public static boolean isTransient(int mod) {
        return (mod & TRANSIENT) != 0;
    }

    public static boolean isNative(int mod) {
        return (mod & NATIVE) != 0;
    }

    public static boolean isInterface(int mod) {
        return (mod & INTERFACE) != 0;
    }

    public static boolean isAbstract(int mod) {
        return (mod & ABSTRACT) != 0;
    }

    public static boolean isStrict(int mod) {
        return (mod & STRICT) != 0;
    }

    public static boolean isEnum(int mod) {
        return (mod & ENUM) != 0;
    }

    public static boolean isAnnotation(int mod) {
        return (mod & ANNOTATION) != 0;
    }


    /**
     * Example: original 25 (PUBLIC, STATIC, FINAL) minus 17 gives 25 & ~17 = 8, only STATIC; unset
     * bits stay unaffected.
     */
    public static int clearFlags(int original, int modifiersToRemove) {
        return original & ~modifiersToRemove;
    }

    public static int clearAccessFlags(int mod) {
        return clearFlags(mod, PUBLIC | PRIVATE | PROTECTED);
    }

    public static boolean isPackagePrivate(int mod) {
        return (mod & (PUBLIC | PRIVATE | PROTECTED)) == 0;
    }

    /**
     * The other access bits are cleared first, so 9 (PUBLIC, STATIC) becomes 10, not 11 with both
     * PUBLIC and PRIVATE.
     */
    public static int toPrivate(int mod) {
        return (mod & ~(PUBLIC | PROTECTED)) | PRIVATE;
    }

    public static int toProtected(int mod) {
        return (mod & ~(PUBLIC | PRIVATE)) | PROTECTED;
    }

    public static int toPublic(int mod) {
        return (mod & ~(PRIVATE | PROTECTED)) | PUBLIC;
    }

}
